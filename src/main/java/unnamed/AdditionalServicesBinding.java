/*
 * Binds the additional_services layout: a LinearLayout root holding a list of service choices,
 * texts and an info icon for the chosen service, and an installment block with a price text and a
 * buy button. inflate creates the tree and passes it to bind, which resolves all eight children by
 * id. The constructor only stores what it is given, so a binding made by hand must supply views
 * from the same tree.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import ua.callelix.intertop.R;

/**
 * Views of additional_services.xml: the service choices and the chosen service's details.
 */
public final class AdditionalServicesBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final RecyclerView orderRecyclerView;
    @NonNull
    public final AppCompatTextView titleText;
    @NonNull
    public final AppCompatImageView infoView;
    @NonNull
    public final AppCompatTextView valueText;
    @NonNull
    public final AppCompatTextView descriptionText;
    @NonNull
    public final LinearLayout installmentView;
    @NonNull
    public final AppCompatTextView creditPriceText;
    @NonNull
    public final AppCompatButton buyCreditButton;

    /**
     * The fields follow the parameter order. bind relies on that order when it passes its lookups
     * by position, so reordering the parameters means reordering the find calls too.
     */
    public AdditionalServicesBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView orderRecyclerView, @NonNull AppCompatTextView titleText, @NonNull AppCompatImageView infoView, @NonNull AppCompatTextView valueText, @NonNull AppCompatTextView descriptionText, @NonNull LinearLayout installmentView, @NonNull AppCompatTextView creditPriceText, @NonNull AppCompatButton buyCreditButton) {
        this.rootView = rootView;
        this.orderRecyclerView = orderRecyclerView;
        this.titleText = titleText;
        this.infoView = infoView;
        this.valueText = valueText;
        this.descriptionText = descriptionText;
        this.installmentView = installmentView;
        this.creditPriceText = creditPriceText;
        this.buyCreditButton = buyCreditButton;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AdditionalServicesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against the parent without attaching gives the root layout params from that
        // parent. The addView below attaches it only on request, and then the parent must be
        // non-null.
        View root = inflater.inflate(R.layout.additional_services, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each required child by id; a missing one fails with its resource name.
     */
    @NonNull
    public static AdditionalServicesBinding bind(@NonNull View rootView) {
        // All eight lookups run before the constructor, so one missing id aborts the whole binding
        // and no partly filled instance is ever made. The root cast requires a LinearLayout.
        return new AdditionalServicesBinding(
                (LinearLayout) rootView,
                RequiredViews.find(R.id.orderRecyclerView, rootView),
                RequiredViews.find(R.id.titleText, rootView),
                RequiredViews.find(R.id.infoView, rootView),
                RequiredViews.find(R.id.valueText, rootView),
                RequiredViews.find(R.id.descriptionText, rootView),
                RequiredViews.find(R.id.installmentView, rootView),
                RequiredViews.find(R.id.creditPriceText, rootView),
                RequiredViews.find(R.id.buyCreditButton, rootView));
    }
}
