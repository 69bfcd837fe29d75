/*
 * Binds the agreements layout: a LinearLayout root holding an info button and four sections, for
 * seller, delivery, return and terms. Each section is a button text, a subtitle text and a divider
 * view. inflate creates the tree and hands it to bind, which resolves all thirteen children by id.
 * The constructor just stores them, so the binding holds no state beyond these final references.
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
 * Views of agreements.xml: the info button and the seller, delivery, return and terms sections.
 */
public final class AgreementsBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final AppCompatTextView infoButton;
    @NonNull
    public final AppCompatTextView sellerButton;
    @NonNull
    public final AppCompatTextView sellerSubtitle;
    /**
     * The dividers are typed as plain View, so these slots accept any view type, while the button
     * and subtitle slots need AppCompatTextView.
     */
    @NonNull
    public final View sellerDivider;
    @NonNull
    public final AppCompatTextView deliveryButton;
    @NonNull
    public final AppCompatTextView deliverySubtitle;
    @NonNull
    public final View deliveryDivider;
    @NonNull
    public final AppCompatTextView returnButton;
    @NonNull
    public final AppCompatTextView returnSubtitle;
    @NonNull
    public final View returnDivider;
    @NonNull
    public final AppCompatTextView termsButton;
    @NonNull
    public final AppCompatTextView termsSubtitle;
    @NonNull
    public final View termsDivider;

    /**
     * The parameters come in groups of three per section: button, subtitle, divider. bind passes
     * its lookups in the same order by position, so swapping two parameters of the same type would
     * still compile but would cross the views.
     */
    public AgreementsBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView infoButton, @NonNull AppCompatTextView sellerButton, @NonNull AppCompatTextView sellerSubtitle, @NonNull View sellerDivider, @NonNull AppCompatTextView deliveryButton, @NonNull AppCompatTextView deliverySubtitle, @NonNull View deliveryDivider, @NonNull AppCompatTextView returnButton, @NonNull AppCompatTextView returnSubtitle, @NonNull View returnDivider, @NonNull AppCompatTextView termsButton, @NonNull AppCompatTextView termsSubtitle, @NonNull View termsDivider) {
        this.rootView = rootView;
        this.infoButton = infoButton;
        this.sellerButton = sellerButton;
        this.sellerSubtitle = sellerSubtitle;
        this.sellerDivider = sellerDivider;
        this.deliveryButton = deliveryButton;
        this.deliverySubtitle = deliverySubtitle;
        this.deliveryDivider = deliveryDivider;
        this.returnButton = returnButton;
        this.returnSubtitle = returnSubtitle;
        this.returnDivider = returnDivider;
        this.termsButton = termsButton;
        this.termsSubtitle = termsSubtitle;
        this.termsDivider = termsDivider;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AgreementsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with the parent but without attaching lets the inflater build layout params
        // from it. The addView below attaches only when asked, and then the parent must be
        // non-null.
        View root = inflater.inflate(R.layout.agreements, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each required child by id; a missing one fails with its resource name.
     */
    @NonNull
    public static AgreementsBinding bind(@NonNull View rootView) {
        // Java evaluates the arguments left to right, so the first missing id stops binding before
        // the constructor runs. The cast requires the root to be a LinearLayout.
        return new AgreementsBinding(
                (LinearLayout) rootView,
                RequiredViews.find(R.id.infoButton, rootView),
                RequiredViews.find(R.id.sellerButton, rootView),
                RequiredViews.find(R.id.sellerSubtitle, rootView),
                RequiredViews.find(R.id.sellerDivider, rootView),
                RequiredViews.find(R.id.deliveryButton, rootView),
                RequiredViews.find(R.id.deliverySubtitle, rootView),
                RequiredViews.find(R.id.deliveryDivider, rootView),
                RequiredViews.find(R.id.returnButton, rootView),
                RequiredViews.find(R.id.returnSubtitle, rootView),
                RequiredViews.find(R.id.returnDivider, rootView),
                RequiredViews.find(R.id.termsButton, rootView),
                RequiredViews.find(R.id.termsSubtitle, rootView),
                RequiredViews.find(R.id.termsDivider, rootView));
    }
}
