/*
 * Inflates the filters layout and binds its four children (bBack, bReset, fieldsContent and
 * bAction) plus the ConstraintLayout root. inflate goes through bind, whose labeled block stops at
 * the first child not found and hands that id to ErrorLogger.fail. Once built, the holder's fields
 * do not change.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import ua.callelix.intertop.R;

/**
 * Views of fragment_filters: the listing's filter blocks with back, reset and apply.
 */
public final class FragmentFiltersBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final AppCompatImageView bBack;
    @NonNull
    public final AppCompatTextView bReset;
    @NonNull
    public final LinearLayout fieldsContent;
    @NonNull
    public final AppCompatButton bAction;

    /**
     * Stores the views unchanged; only bind checks that they exist.
     */
    public FragmentFiltersBinding(@NonNull ConstraintLayout root, @NonNull AppCompatImageView bBack, @NonNull AppCompatTextView bReset, @NonNull LinearLayout fieldsContent, @NonNull AppCompatButton bAction) {
        this.root = root;
        this.bBack = bBack;
        this.bReset = bReset;
        this.fieldsContent = fieldsContent;
        this.bAction = bAction;
    }

    @NonNull
    public static FragmentFiltersBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // No parent: the root gets no container layout params and is not attached.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static FragmentFiltersBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates unattached; parent only shapes layout params, and the attach below needs parent
        // non-null when attachToParent is true.
        View view = layoutInflater.inflate(R.layout.fragment_filters, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Looks each view up by its id under the given root; a missing view fails with the id's name.
     */
    @NonNull
    public static FragmentFiltersBinding bind(@NonNull View view) {
        // The 0 is never reported: id is set before each lookup, and a break can only follow one.
        int id = 0;
        missingId:
        {
            id = R.id.bBack;
            AppCompatImageView bBack = ViewFinder.findChildViewById(id, view);
            if (bBack == null) {
                break missingId;
            }
            id = R.id.bReset;
            AppCompatTextView bReset = ViewFinder.findChildViewById(id, view);
            if (bReset == null) {
                break missingId;
            }
            id = R.id.fieldsContent;
            LinearLayout fieldsContent = ViewFinder.findChildViewById(id, view);
            if (fieldsContent == null) {
                break missingId;
            }
            id = R.id.bAction;
            AppCompatButton bAction = ViewFinder.findChildViewById(id, view);
            if (bAction == null) {
                break missingId;
            }
            // Reached after all four lookups succeed; the root must be a ConstraintLayout for the
            // cast.
            return new FragmentFiltersBinding((ConstraintLayout) view, bBack, bReset, fieldsContent, bAction);
        }
        // id holds the failed lookup; with bBack found but bReset missing, the resource name of
        // R.id.bReset is reported and the last two views are not looked up.
        ErrorLogger.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        // Reached only if ErrorLogger.fail returns.
        return null;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
