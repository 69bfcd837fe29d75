/*
 * Binds item_cart_totals, a LinearLayout with price, discount and taxes value texts, and exposes
 * them as final fields. rootView is public here as well as being returned by getRoot. The
 * parentless inflate delegates to the three-argument form, which inflates detached, optionally
 * attaches and calls bind. bind looks up the three texts in order and leaves through the labeled
 * block's break on the first null.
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
 * View binding of item_cart_totals: the totals of one item group of the cart.
 */
public final class ItemTotalsViews implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final AppCompatTextView priceValue;

    @NonNull
    public final AppCompatTextView discountValue;

    @NonNull
    public final AppCompatTextView taxesValue;

    public ItemTotalsViews(@NonNull LinearLayout rootView, @NonNull AppCompatTextView priceValue, @NonNull AppCompatTextView discountValue, @NonNull AppCompatTextView taxesValue) {
        this.rootView = rootView;
        this.priceValue = priceValue;
        this.discountValue = discountValue;
        this.taxesValue = taxesValue;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemTotalsViews inflate(@NonNull LayoutInflater inflater) {
        // With no parent, nothing is attached and the XML root gets no layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTotalsViews inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached so the returned view is the layout's own root.
        View root = inflater.inflate(R.layout.item_cart_totals, parent, false);
        // parent must be non-null when attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemTotalsViews bind(@NonNull View rootView) {
        // id names the view being looked up, so the failure message names the first missing one.
        int id;
        // A break at any null skips the later lookups. For example, if discountValue is absent,
        // taxesValue is never searched and the failure names R.id.discountValue.
        missingId: {
            id = R.id.priceValue;
            AppCompatTextView priceValue = ViewFinder.findChildViewById(id, rootView);
            if (priceValue == null) {
                break missingId;
            }
            id = R.id.discountValue;
            AppCompatTextView discountValue = ViewFinder.findChildViewById(id, rootView);
            if (discountValue == null) {
                break missingId;
            }
            id = R.id.taxesValue;
            AppCompatTextView taxesValue = ViewFinder.findChildViewById(id, rootView);
            if (taxesValue == null) {
                break missingId;
            }
            // Reached only when all three lookups succeeded. The root must be a LinearLayout or
            // the cast fails.
            return new ItemTotalsViews((LinearLayout) rootView, priceValue, discountValue, taxesValue);
        }
        // getResourceName expands the id left in id into its package:type/entry name for the
        // message.
        ErrorLogger.fail("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        return null;
    }
}
