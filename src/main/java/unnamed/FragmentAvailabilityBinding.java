/*
 * Binds the fragment_availability layout. inflate creates the layout and calls bind, which finds
 * the back button, title, city, store list, empty text and progress bar under the root and builds
 * the binding from them. Unlike the public child fields, the root is private and reached through
 * getRoot, typed as a ConstraintLayout. A lookup that fails stops the chain and reports the id of
 * the missing view.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import ua.callelix.intertop.R;

/**
 * Holds the views of one layout inflation; every field is non-null and fixed at construction.
 */
public final class FragmentAvailabilityBinding implements ViewBinding {
    @NonNull
    public final AppCompatImageView back;
    @NonNull
    public final AppCompatTextView city;
    @NonNull
    public final AppCompatTextView emptyText;
    @NonNull
    public final ProgressBar progressView;
    /**
     * Kept private, so getRoot is the one way to reach the root; the constructor still takes it
     * first.
     */
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final RecyclerView storesList;
    @NonNull
    public final AppCompatTextView title;

    /**
     * The argument order here differs from the field order; bind passes the views in the order it
     * finds them.
     */
    public FragmentAvailabilityBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView back, @NonNull AppCompatTextView title, @NonNull AppCompatTextView city, @NonNull RecyclerView storesList, @NonNull AppCompatTextView emptyText, @NonNull ProgressBar progressView) {
        this.rootView = rootView;
        this.back = back;
        this.title = title;
        this.city = city;
        this.storesList = storesList;
        this.emptyText = emptyText;
        this.progressView = progressView;
    }

    @NonNull
    public static FragmentAvailabilityBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static FragmentAvailabilityBinding inflate(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Passing false keeps the returned view as the layout's root rather than the parent, which
        // the cast in bind needs.
        View inflate = layoutInflater.inflate(R.layout.fragment_availability, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static FragmentAvailabilityBinding bind(@NonNull View view) {
        // i holds the id being looked up, so after a failed check it names the missing view, such
        // as R.id.storesList for a layout with no list.
        int i = R.id.back;
        AppCompatImageView back = (AppCompatImageView) ViewFinder.findChildViewById(i, view);
        if (back != null) {
            i = R.id.title;
            AppCompatTextView title = (AppCompatTextView) ViewFinder.findChildViewById(i, view);
            if (title != null) {
                i = R.id.city;
                AppCompatTextView city = (AppCompatTextView) ViewFinder.findChildViewById(i, view);
                if (city != null) {
                    i = R.id.storesList;
                    RecyclerView storesList = (RecyclerView) ViewFinder.findChildViewById(i, view);
                    if (storesList != null) {
                        i = R.id.emptyText;
                        AppCompatTextView emptyText = (AppCompatTextView) ViewFinder.findChildViewById(i, view);
                        if (emptyText != null) {
                            i = R.id.progressView;
                            ProgressBar progressView = (ProgressBar) ViewFinder.findChildViewById(i, view);
                            if (progressView != null) {
                                // The cast needs the inflated root to be a ConstraintLayout.
                                return new FragmentAvailabilityBinding((ConstraintLayout) view, back, title, city, storesList, emptyText, progressView);
                            }
                        }
                    }
                }
            }
        }
        // The report uses the resource name rather than the number, so the missing view can be
        // found in the layout.
        ErrorLogger.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
        return null;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
