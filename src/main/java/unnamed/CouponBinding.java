/*
 * Holds the coupon screen's root layout and its six child views as final fields. The constructor
 * assigns each argument to the field of the same name, and getRoot hands back the root so
 * ViewBinding users can attach the whole layout.
 */
package unnamed;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Views of fragment_coupon; CouponBindingFactory looks them up.
 */
public final class CouponBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final AppCompatImageView closeButton;
    /**
     * A text view styled as the action button, not a Button widget.
     */
    @NonNull
    public final AppCompatTextView actionButton;
    @NonNull
    public final AppCompatImageView image;
    @NonNull
    public final AppCompatTextView descriptionText;
    @NonNull
    public final AppCompatTextView priceText;
    @NonNull
    public final AppCompatTextView titleText;

    /**
     * Arguments must follow this order. Several have the same type, so swapping two of them still
     * compiles but binds the wrong view.
     */
    public CouponBinding(@NonNull ConstraintLayout root, @NonNull AppCompatImageView closeButton, @NonNull AppCompatTextView actionButton, @NonNull AppCompatImageView image, @NonNull AppCompatTextView descriptionText, @NonNull AppCompatTextView priceText, @NonNull AppCompatTextView titleText) {
        this.root = root;
        this.closeButton = closeButton;
        this.actionButton = actionButton;
        this.image = image;
        this.descriptionText = descriptionText;
        this.priceText = priceText;
        this.titleText = titleText;
    }

    @NonNull
    @Override
    public View getRoot() {
        // The ConstraintLayout is returned as a plain View.
        return root;
    }
}
