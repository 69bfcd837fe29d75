/*
 * Binds item_list_order: a ConstraintLayout root with label, placed date, status text, a status
 * background view, quantity, a LinearLayout for images and a price text. inflate creates the view
 * unattached, adds it to parent when asked, and calls bind. bind fetches each child through
 * RequiredViews.find in field order, then builds the binding with the root cast to
 * ConstraintLayout.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import ua.callelix.intertop.R;

/**
 * The views of item_list_order: an order of the orders list with up to five product pictures.
 */
public final class ItemListOrderBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final AppCompatTextView label;
    @NonNull
    public final AppCompatTextView placedDate;
    @NonNull
    public final AppCompatTextView status;
    @NonNull
    public final View statusBackground;
    @NonNull
    public final AppCompatTextView quantity;
    @NonNull
    public final LinearLayout imagesContainer;
    @NonNull
    public final AppCompatTextView price;

    public ItemListOrderBinding(@NonNull ConstraintLayout root, @NonNull AppCompatTextView label, @NonNull AppCompatTextView placedDate, @NonNull AppCompatTextView status, @NonNull View statusBackground, @NonNull AppCompatTextView quantity, @NonNull LinearLayout imagesContainer, @NonNull AppCompatTextView price) {
        this.root = root;
        this.label = label;
        this.placedDate = placedDate;
        this.status = status;
        this.statusBackground = statusBackground;
        this.quantity = quantity;
        this.imagesContainer = imagesContainer;
        this.price = price;
    }

    @NonNull
    public static ItemListOrderBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // false keeps the returned view the layout root; parent only contributes layout params.
        View view = inflater.inflate(R.layout.item_list_order, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true.
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ItemListOrderBinding bind(@NonNull View view) {
        // Each lookup's result is used as the declared type with no explicit cast. The lookups run
        // in this order, so what happens on a missing view is decided by RequiredViews.find at the
        // first absent one.
        AppCompatTextView label = RequiredViews.find(R.id.label, view);
        AppCompatTextView placedDate = RequiredViews.find(R.id.placedDate, view);
        AppCompatTextView status = RequiredViews.find(R.id.status, view);
        // Declared as a plain View, so the layout may use any view class for the status
        // background.
        View statusBackground = RequiredViews.find(R.id.statusBackground, view);
        AppCompatTextView quantity = RequiredViews.find(R.id.quantity, view);
        LinearLayout imagesContainer = RequiredViews.find(R.id.imagesContainer, view);
        AppCompatTextView price = RequiredViews.find(R.id.price, view);
        // The layout's root must be a ConstraintLayout, or this cast throws ClassCastException.
        return new ItemListOrderBinding((ConstraintLayout) view, label, placedDate, status, statusBackground, quantity, imagesContainer, price);
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
