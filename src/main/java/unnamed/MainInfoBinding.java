/*
 * Gives the product card direct access to the brand, name, price and old price text views of
 * main_info. The inflate method builds the layout and hands its root to bind. The bind method
 * casts that root to LinearLayout and resolves the four text views by id, so each field is filled
 * once and later reads need no lookups.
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
 * Views of main_info.xml: brand, name and prices of the product card.
 */
public final class MainInfoBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final AppCompatTextView brand;
    @NonNull
    public final AppCompatTextView name;
    @NonNull
    public final AppCompatTextView price;
    @NonNull
    public final AppCompatTextView oldPrice;

    /**
     * Stores the views as given; callers normally reach it through bind, which has already checked
     * that each view exists.
     */
    public MainInfoBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView brand, @NonNull AppCompatTextView name, @NonNull AppCompatTextView price, @NonNull AppCompatTextView oldPrice) {
        this.rootView = rootView;
        this.brand = brand;
        this.name = name;
        this.price = price;
        this.oldPrice = oldPrice;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MainInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with false lets the inflater size the root's layout params for that
        // parent without adding it, so attaching stays under the caller's control.
        View root = inflater.inflate(R.layout.main_info, parent, false);
        if (attachToParent) {
            // Parent must be non-null whenever attachToParent is true, or this call dereferences
            // null.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each required child by id; a missing one fails with its resource name.
     */
    @NonNull
    public static MainInfoBinding bind(@NonNull View rootView) {
        // The cast requires main_info's top-level view to be a LinearLayout; a different root type
        // fails here with ClassCastException.
        return new MainInfoBinding(
                (LinearLayout) rootView,
                RequiredViews.find(R.id.brand, rootView),
                RequiredViews.find(R.id.name, rootView),
                RequiredViews.find(R.id.price, rootView),
                RequiredViews.find(R.id.oldPrice, rootView));
    }
}
