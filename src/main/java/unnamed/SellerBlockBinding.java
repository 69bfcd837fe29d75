/*
 * Binds the seller row layout to a typed holder of its root linear layout and the text view that
 * shows the seller's value. inflate builds the layout without attaching it, adds it to parent when
 * asked, then passes the root to bind, which finds the child and builds the holder.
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
 * Views of seller_block.xml, the seller row of the product card.
 */
public final class SellerBlockBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final AppCompatTextView productSellerValue;

    public SellerBlockBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView productSellerValue) {
        this.rootView = rootView;
        this.productSellerValue = productSellerValue;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SellerBlockBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is still passed so the root gets layout params of the parent's type; attaching by
        // hand below keeps root the row itself rather than parent.
        View root = inflater.inflate(R.layout.seller_block, parent, false);
        if (attachToParent) {
            // With attachToParent true, parent must be non-null, because addView is called on it
            // directly.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each required child by id; a missing one fails with its resource name.
     */
    @NonNull
    public static SellerBlockBinding bind(@NonNull View rootView) {
        return new SellerBlockBinding(
                (LinearLayout) rootView,
                RequiredViews.find(R.id.productSellerValue, rootView));
    }
}
