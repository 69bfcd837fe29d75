/*
 * Binds item_seller_detail, a LinearLayout holding a label and a value text view, so callers can
 * set both texts through fields. inflate inflates detached, adds to viewGroup on request and
 * delegates to bind. bind finds label and then value by id, and builds the binding only when both
 * exist.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import ua.callelix.intertop.R;

/**
 * Holds the views of one layout inflation; every field is non-null and fixed at construction.
 */
public final class ItemSellerDetailBinding implements ViewBinding {
    @NonNull
    public final AppCompatTextView label;
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final AppCompatTextView value;

    public ItemSellerDetailBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView label, @NonNull AppCompatTextView value) {
        this.rootView = rootView;
        this.label = label;
        this.value = value;
    }

    @NonNull
    public static ItemSellerDetailBinding inflate(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot is false so the returned view is the layout's root; viewGroup must be
        // non-null if attachToParent is true.
        View inflate = layoutInflater.inflate(R.layout.item_seller_detail, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static ItemSellerDetailBinding bind(@NonNull View view) {
        // i is overwritten before each lookup, so after a failed search it holds that view's id. A
        // missing label reports R.id.label, and value is never searched.
        int i = R.id.label;
        AppCompatTextView label = (AppCompatTextView) ViewFinder.findChildViewById(i, view);
        if (label != null) {
            i = R.id.value;
            AppCompatTextView value = (AppCompatTextView) ViewFinder.findChildViewById(i, view);
            if (value != null) {
                return new ItemSellerDetailBinding((LinearLayout) view, label, value);
            }
        }
        // The message names the resource of whichever id i held at the failed lookup.
        ErrorLogger.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
        return null;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        // Returns the LinearLayout type rather than View, so callers get the concrete class
        // without a cast.
        return rootView;
    }
}
