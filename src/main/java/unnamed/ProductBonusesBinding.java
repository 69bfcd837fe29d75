/*
 * Gives typed access to the two bonus blocks of the product card: the ordinary bonus and the
 * premium bonus, each a LinearLayout with a count, a text and a link description. inflate creates
 * the layout and passes its root to bind. bind casts the root to LinearLayout and fetches the
 * eight children through RequiredViews.find, filling the constructor in its parameter order.
 * getRoot returns the root that bind received.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import ua.callelix.intertop.R;

/**
 * Views of product_bonuses.xml: the earned and the premium bonus blocks of the product card.
 */
public final class ProductBonusesBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final LinearLayout productPageBonusInfoLayout;
    @NonNull
    public final AppCompatTextView productPageBonusCount;
    @NonNull
    public final AppCompatTextView productPageBonusText;
    @NonNull
    public final AppCompatTextView productPageBonusLinkDescription;
    @NonNull
    public final LinearLayout productPagePremiumBonusInfoLayout;
    @NonNull
    public final AppCompatTextView productPagePremiumBonusCount;
    @NonNull
    public final AppCompatTextView productPagePremiumBonusText;
    @NonNull
    public final AppCompatTextView productPagePremiumBonusLinkDescription;

    /**
     * Stores each view as given; the parameter order pairs each info layout with its own count,
     * text and link description, the ordinary block first, then the premium one.
     */
    public ProductBonusesBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout productPageBonusInfoLayout, @NonNull AppCompatTextView productPageBonusCount, @NonNull AppCompatTextView productPageBonusText, @NonNull AppCompatTextView productPageBonusLinkDescription, @NonNull LinearLayout productPagePremiumBonusInfoLayout, @NonNull AppCompatTextView productPagePremiumBonusCount, @NonNull AppCompatTextView productPagePremiumBonusText, @NonNull AppCompatTextView productPagePremiumBonusLinkDescription) {
        this.rootView = rootView;
        this.productPageBonusInfoLayout = productPageBonusInfoLayout;
        this.productPageBonusCount = productPageBonusCount;
        this.productPageBonusText = productPageBonusText;
        this.productPageBonusLinkDescription = productPageBonusLinkDescription;
        this.productPagePremiumBonusInfoLayout = productPagePremiumBonusInfoLayout;
        this.productPagePremiumBonusCount = productPagePremiumBonusCount;
        this.productPagePremiumBonusText = productPagePremiumBonusText;
        this.productPagePremiumBonusLinkDescription = productPagePremiumBonusLinkDescription;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ProductBonusesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is not handed to inflate, so inflate returns the layout root in both
        // cases and bind can cast it; the root is added to parent afterwards, and a null parent
        // with attachToParent true throws NullPointerException on addView.
        View root = inflater.inflate(R.layout.product_bonuses, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each required child by id; a missing one fails with its resource name.
     */
    @NonNull
    public static ProductBonusesBinding bind(@NonNull View rootView) {
        // Arguments are evaluated left to right, so the root cast runs first: a root that is not a
        // LinearLayout throws ClassCastException before any child is looked up.
        return new ProductBonusesBinding(
                (LinearLayout) rootView,
                RequiredViews.find(R.id.productPageBonusInfoLayout, rootView),
                RequiredViews.find(R.id.productPageBonusCount, rootView),
                RequiredViews.find(R.id.productPageBonusText, rootView),
                RequiredViews.find(R.id.productPageBonusLinkDescription, rootView),
                RequiredViews.find(R.id.productPagePremiumBonusInfoLayout, rootView),
                RequiredViews.find(R.id.productPagePremiumBonusCount, rootView),
                RequiredViews.find(R.id.productPagePremiumBonusText, rootView),
                RequiredViews.find(R.id.productPagePremiumBonusLinkDescription, rootView));
    }
}
