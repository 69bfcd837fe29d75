/*
 * Pairs the add-to-cart button with its progress indicator as two final references set once by the
 * constructor. It has no bind, inflate or getRoot and does not implement ViewBinding, so whoever
 * builds it supplies both views.
 */
package unnamed;

import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;

/**
 * Views of view_add_to_cart_button_layout.xml (AddToCartButtonLayout looks them up itself).
 */
public final class AddToCartButtonBinding {
    @NonNull
    public final AppCompatButton productPageAddToCartButton;
    @NonNull
    public final ProgressBar productPageAddToCartProgress;

    public AddToCartButtonBinding(@NonNull AppCompatButton productPageAddToCartButton, @NonNull ProgressBar productPageAddToCartProgress) {
        this.productPageAddToCartButton = productPageAddToCartButton;
        this.productPageAddToCartProgress = productPageAddToCartProgress;
    }
}
