/*
 * Binds item_store_availability, a ConstraintLayout row for one store with name, address, schedule
 * and stock texts plus a reserve button. The one-argument inflate passes a null parent and no
 * attach. The three-argument inflate inflates detached, adds the view to viewGroup when asked and
 * calls bind. bind searches the five children in order through ViewFinder.findChildViewById,
 * nesting each next search inside the success of the one before. It constructs the binding only at
 * the innermost level.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ua.callelix.intertop.R;

/**
 * Holds the views of one layout inflation; every field is non-null and fixed at construction.
 */
public final class ItemStoreAvailabilityBinding implements ViewBinding {
    @NonNull
    public final AppCompatTextView address;
    @NonNull
    public final AppCompatTextView name;
    @NonNull
    public final AppCompatButton reserveButton;
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final AppCompatTextView schedule;
    @NonNull
    public final AppCompatTextView stock;

    public ItemStoreAvailabilityBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView name, @NonNull AppCompatTextView address, @NonNull AppCompatTextView schedule, @NonNull AppCompatTextView stock, @NonNull AppCompatButton reserveButton) {
        this.rootView = rootView;
        this.name = name;
        this.address = address;
        this.schedule = schedule;
        this.stock = stock;
        this.reserveButton = reserveButton;
    }

    @NonNull
    public static ItemStoreAvailabilityBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // A null parent means the XML root gets no layout params and nothing is attached.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ItemStoreAvailabilityBinding inflate(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot is false so the layout's root, not viewGroup, reaches bind.
        View inflate = layoutInflater.inflate(R.layout.item_store_availability, viewGroup, false);
        // viewGroup must be non-null whenever attachToParent is true.
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static ItemStoreAvailabilityBinding bind(@NonNull View view) {
        // i carries the id of the lookup in progress, and each success moves it on to the next id.
        // So on any null it names the absent view: with schedule absent, the message names
        // R.id.schedule and stock is never searched.
        int i = R.id.name;
        AppCompatTextView name = (AppCompatTextView) ViewFinder.findChildViewById(i, view);
        if (name != null) {
            i = R.id.address;
            AppCompatTextView address = (AppCompatTextView) ViewFinder.findChildViewById(i, view);
            if (address != null) {
                i = R.id.schedule;
                AppCompatTextView schedule = (AppCompatTextView) ViewFinder.findChildViewById(i, view);
                if (schedule != null) {
                    i = R.id.stock;
                    AppCompatTextView stock = (AppCompatTextView) ViewFinder.findChildViewById(i, view);
                    if (stock != null) {
                        i = R.id.reserveButton;
                        AppCompatButton reserveButton = (AppCompatButton) ViewFinder.findChildViewById(i, view);
                        if (reserveButton != null) {
                            // Reached only when all five views were found. The root must be a
                            // ConstraintLayout or the cast fails.
                            return new ItemStoreAvailabilityBinding((ConstraintLayout) view, name, address, schedule, stock, reserveButton);
                        }
                    }
                }
            }
        }
        // getResourceName expands the int id in i into its full resource name for the message.
        ErrorLogger.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
        return null;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        // Returns the concrete ConstraintLayout, so callers need no cast.
        return rootView;
    }
}
