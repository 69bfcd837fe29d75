/*
 * Ties the views of the filter_item layout to typed fields. inflate builds the layout and hands it
 * to bind, which finds the title, the reset text and the reset icon under the root and keeps them
 * with the root in one object whose fields never change. A caller either inflates a fresh row or
 * binds a view it already has. Either way, the binding is built only when all three child views
 * are found.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import ua.callelix.intertop.R;

/**
 * Views of filter_item: one filter block (name, chosen values, reset).
 */
public final class FilterItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final AppCompatTextView fieldTitle;
    @NonNull
    public final AppCompatTextView fieldReset;
    @NonNull
    public final AppCompatImageView icReset;

    public FilterItemBinding(@NonNull ConstraintLayout root, @NonNull AppCompatTextView fieldTitle, @NonNull AppCompatTextView fieldReset, @NonNull AppCompatImageView icReset) {
        this.root = root;
        this.fieldTitle = fieldTitle;
        this.fieldReset = fieldReset;
        this.icReset = icReset;
    }

    @NonNull
    public static FilterItemBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static FilterItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated with attachToParent false, so the parent only supplies layout
        // params and the returned view is the layout's own root. It is added below only when
        // asked, and bind always gets that root either way.
        View view = layoutInflater.inflate(R.layout.filter_item, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Looks each view up by its id under the given root; a missing view fails with the id's name.
     */
    @NonNull
    public static FilterItemBinding bind(@NonNull View view) {
        // id starts at 0 but is set before each lookup, so at a break it holds the id that was not
        // found. For example, a layout with no reset icon leaves R.id.icReset here.
        int id = 0;
        missingId:
        {
            id = R.id.fieldTitle;
            AppCompatTextView fieldTitle = ViewFinder.findChildViewById(id, view);
            if (fieldTitle == null) {
                break missingId;
            }
            id = R.id.fieldReset;
            AppCompatTextView fieldReset = ViewFinder.findChildViewById(id, view);
            if (fieldReset == null) {
                break missingId;
            }
            id = R.id.icReset;
            AppCompatImageView icReset = ViewFinder.findChildViewById(id, view);
            if (icReset == null) {
                break missingId;
            }
            // The root is cast to ConstraintLayout, so the layout's top view must be of that type.
            return new FilterItemBinding((ConstraintLayout) view, fieldTitle, fieldReset, icReset);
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
