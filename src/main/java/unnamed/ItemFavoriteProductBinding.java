/*
 * Binds item_favorite_product: a ConstraintLayout root holding an image, brand, label and price
 * texts, and an offer button image. inflate creates the view unattached, optionally adds it to
 * viewGroup and passes it to bind. bind checks the five children in a fixed order and constructs
 * the binding only when every one is found; the first one missing is reported through
 * ErrorLogger.fail.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ua.callelix.intertop.R;

/**
 * Holds the views of one layout inflation; every field is non-null and fixed at construction.
 */
public final class ItemFavoriteProductBinding implements ViewBinding {
    @NonNull
    public final AppCompatTextView brand;
    @NonNull
    public final AppCompatImageView image;
    @NonNull
    public final AppCompatTextView label;
    @NonNull
    public final AppCompatImageView offerButton;
    @NonNull
    public final AppCompatTextView price;
    /**
     * Private, and reached through getRoot, which returns the ConstraintLayout type.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Argument order is root, image, brand, label, price, offerButton, which differs from the
     * order the fields are declared in.
     */
    public ItemFavoriteProductBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView image, @NonNull AppCompatTextView brand, @NonNull AppCompatTextView label, @NonNull AppCompatTextView price, @NonNull AppCompatImageView offerButton) {
        this.rootView = rootView;
        this.image = image;
        this.brand = brand;
        this.label = label;
        this.price = price;
        this.offerButton = offerButton;
    }

    @NonNull
    public static ItemFavoriteProductBinding inflate(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Passing false keeps the result the layout root; viewGroup only shapes its layout params.
        View inflate = layoutInflater.inflate(R.layout.item_favorite_product, viewGroup, false);
        if (attachToParent) {
            // viewGroup must not be null when attachToParent is true.
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static ItemFavoriteProductBinding bind(@NonNull View view) {
        // i is updated before each lookup. With image and brand found but label absent, i ends as
        // R.id.label, and price and offerButton are never looked up.
        int i = R.id.image;
        AppCompatImageView image = (AppCompatImageView) ViewFinder.findChildViewById(i, view);
        if (image != null) {
            i = R.id.brand;
            AppCompatTextView brand = (AppCompatTextView) ViewFinder.findChildViewById(i, view);
            if (brand != null) {
                i = R.id.label;
                AppCompatTextView label = (AppCompatTextView) ViewFinder.findChildViewById(i, view);
                if (label != null) {
                    i = R.id.price;
                    AppCompatTextView price = (AppCompatTextView) ViewFinder.findChildViewById(i, view);
                    if (price != null) {
                        i = R.id.offerButton;
                        AppCompatImageView offerButton = (AppCompatImageView) ViewFinder.findChildViewById(i, view);
                        if (offerButton != null) {
                            // The layout's root must be a ConstraintLayout for this cast to
                            // succeed.
                            return new ItemFavoriteProductBinding((ConstraintLayout) view, image, brand, label, price, offerButton);
                        }
                    }
                }
            }
        }
        // The message carries the full resource name of whichever id i held when the chain
        // stopped.
        ErrorLogger.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
        return null;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
