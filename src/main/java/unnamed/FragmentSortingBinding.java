/*
 * Wraps one fragment_sorting inflation: a back icon and a RadioGroup of sort choices under a
 * ConstraintLayout root. inflate creates the tree, and bind looks up both children through
 * ViewFinder, bBack first, sending the first missing id to ErrorLogger.fail.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import ua.callelix.intertop.R;

/**
 * Views of fragment_sorting: the sort orders of a listing.
 */
public final class FragmentSortingBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final AppCompatImageView bBack;
    @NonNull
    public final RadioGroup sortGroup;

    public FragmentSortingBinding(@NonNull ConstraintLayout root, @NonNull AppCompatImageView bBack, @NonNull RadioGroup sortGroup) {
        this.root = root;
        this.bBack = bBack;
        this.sortGroup = sortGroup;
    }

    @NonNull
    public static FragmentSortingBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // With a null parent, the root's layout_ attributes are dropped and the view stays
        // unattached.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static FragmentSortingBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params, and attaching is done by hand. parent must be
        // non-null when attachToParent is true.
        View view = layoutInflater.inflate(R.layout.fragment_sorting, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Looks each view up by its id under the given root; a missing view fails with the id's name.
     */
    @NonNull
    public static FragmentSortingBinding bind(@NonNull View view) {
        // The 0 is never reported, because id is set before each lookup. Example: bBack is found
        // but sortGroup is missing, so the message ends with id/sortGroup.
        int id = 0;
        missingId:
        {
            id = R.id.bBack;
            AppCompatImageView bBack = ViewFinder.findChildViewById(id, view);
            if (bBack == null) {
                break missingId;
            }
            id = R.id.sortGroup;
            RadioGroup sortGroup = ViewFinder.findChildViewById(id, view);
            if (sortGroup == null) {
                break missingId;
            }
            // Throws ClassCastException if the layout's root element is not a ConstraintLayout.
            return new FragmentSortingBinding((ConstraintLayout) view, bBack, sortGroup);
        }
        ErrorLogger.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        return null;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
