/*
 * Binds one cart seller group's layout to a typed holder: the root linear layout, the seller name
 * text, the fold button image and the linear layout that the seller's item groups go into. Both
 * inflate overloads create the layout unattached, add it to the parent when asked, and pass the
 * root to bind. bind looks up each child under that root in a fixed order and builds the holder
 * once all three are found; the first id not found is reported through ErrorLogger.fail and null
 * is returned.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import ua.callelix.intertop.R;

/**
 * View binding of item_cart_seller_group: one seller of the cart: its name, the fold button and the container of its item groups.
 */
public final class SellerGroupViews implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final AppCompatTextView sellerText;

    @NonNull
    public final AppCompatImageView expandSellerButton;

    @NonNull
    public final LinearLayout container;

    public SellerGroupViews(@NonNull LinearLayout rootView, @NonNull AppCompatTextView sellerText, @NonNull AppCompatImageView expandSellerButton, @NonNull LinearLayout container) {
        this.rootView = rootView;
        this.sellerText = sellerText;
        this.expandSellerButton = expandSellerButton;
        this.container = container;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SellerGroupViews inflate(@NonNull LayoutInflater inflater) {
        // A detached row with no parent: the root's own layout_ attributes are not turned into
        // layout params until it is added somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SellerGroupViews inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is passed only to give the root matching layout params; addView below does the
        // attaching, so root stays the group view.
        View root = inflater.inflate(R.layout.item_cart_seller_group, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SellerGroupViews bind(@NonNull View rootView) {
        // id names the view being looked up, so the failure message names the first missing one.
        int id;
        missingId: {
            id = R.id.sellerText;
            AppCompatTextView sellerText = ViewFinder.findChildViewById(id, rootView);
            if (sellerText == null) {
                break missingId;
            }
            id = R.id.expandSellerButton;
            AppCompatImageView expandSellerButton = ViewFinder.findChildViewById(id, rootView);
            if (expandSellerButton == null) {
                break missingId;
            }
            id = R.id.container;
            LinearLayout container = ViewFinder.findChildViewById(id, rootView);
            if (container == null) {
                break missingId;
            }
            return new SellerGroupViews((LinearLayout) rootView, sellerText, expandSellerButton, container);
        }
        // Reached only when a lookup came back null; getResourceName turns that id into its full
        // package:type/name form for the message.
        ErrorLogger.fail("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        return null;
    }
}
