/*
 * Wraps one inflated item_list_order_detail view tree in a ViewBinding whose final fields point
 * straight at its child views: title, placed, status, statusBackground, quantity, image and price.
 * inflate builds the view from the layout and passes it to bind. bind looks each child up by id
 * with RequiredViews.find and hands them, with the root cast to ConstraintLayout, to the
 * constructor. Callers then read the fields instead of searching the tree again.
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
 * The views of item_list_order_detail: an order of the orders list with one product picture.
 */
public final class ItemListOrderDetailBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final AppCompatTextView title;
    @NonNull
    public final AppCompatTextView placed;
    @NonNull
    public final AppCompatTextView status;
    @NonNull
    public final View statusBackground;
    @NonNull
    public final AppCompatTextView quantity;
    @NonNull
    public final AppCompatImageView image;
    @NonNull
    public final AppCompatTextView price;

    public ItemListOrderDetailBinding(@NonNull ConstraintLayout root, @NonNull AppCompatTextView title, @NonNull AppCompatTextView placed, @NonNull AppCompatTextView status, @NonNull View statusBackground, @NonNull AppCompatTextView quantity, @NonNull AppCompatImageView image, @NonNull AppCompatTextView price) {
        this.root = root;
        this.title = title;
        this.placed = placed;
        this.status = status;
        this.statusBackground = statusBackground;
        this.quantity = quantity;
        this.image = image;
        this.price = price;
    }

    @NonNull
    public static ItemListOrderDetailBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the layout's own root comes back rather than parent; a
        // non-null parent still supplies layout params for it. Attaching is done separately below,
        // only when asked.
        View view = inflater.inflate(R.layout.item_list_order_detail, parent, false);
        // parent must be non-null whenever attachToParent is true, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ItemListOrderDetailBinding bind(@NonNull View view) {
        // Lookups run in field order, each searching under view by id. What happens when an id is
        // absent is left to RequiredViews.find.
        AppCompatTextView title = RequiredViews.find(R.id.title, view);
        AppCompatTextView placed = RequiredViews.find(R.id.placed, view);
        AppCompatTextView status = RequiredViews.find(R.id.status, view);
        // statusBackground is kept as a plain View, so any view type at that id fits.
        View statusBackground = RequiredViews.find(R.id.statusBackground, view);
        AppCompatTextView quantity = RequiredViews.find(R.id.quantity, view);
        AppCompatImageView image = RequiredViews.find(R.id.image, view);
        AppCompatTextView price = RequiredViews.find(R.id.price, view);
        // The root itself is cast to ConstraintLayout, so bind must receive the top view of this
        // layout, not a parent that holds it.
        return new ItemListOrderDetailBinding((ConstraintLayout) view, title, placed, status, statusBackground, quantity, image, price);
    }

    @NonNull
    @Override
    public View getRoot() {
        // Returns the same ConstraintLayout that bind received.
        return root;
    }
}
