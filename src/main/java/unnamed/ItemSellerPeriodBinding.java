/*
 * Binds item_seller_period, whose whole layout is a single RadioButton, so the root and the
 * radioButton field are the same object. inflate inflates detached, optionally adds the view to
 * viewGroup and calls bind. bind only casts; there is no child lookup and so no missing-view path.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import ua.callelix.intertop.R;

/**
 * Holds the views of one layout inflation; every field is non-null and fixed at construction.
 */
public final class ItemSellerPeriodBinding implements ViewBinding {
    @NonNull
    public final RadioButton radioButton;
    @NonNull
    private final RadioButton rootView;

    public ItemSellerPeriodBinding(@NonNull RadioButton rootView, @NonNull RadioButton radioButton) {
        this.rootView = rootView;
        this.radioButton = radioButton;
    }

    @NonNull
    public static ItemSellerPeriodBinding inflate(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Inflates detached; viewGroup must be non-null when attachToParent is true.
        View inflate = layoutInflater.inflate(R.layout.item_seller_period, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static ItemSellerPeriodBinding bind(@NonNull View view) {
        // The root is the radio button itself.
        RadioButton radioButton = (RadioButton) view;
        // The same instance is passed twice, so a change through radioButton is a change to
        // getRoot's view. A root that is not a RadioButton fails the cast.
        return new ItemSellerPeriodBinding(radioButton, radioButton);
    }

    @NonNull
    @Override
    public RadioButton getRoot() {
        return rootView;
    }
}
