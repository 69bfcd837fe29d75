/*
 * Wraps the views of the category row layout so callers reach the picture and title without
 * looking them up. Both inflate overloads end in bind, which searches under the row root and
 * builds the binding only when every child is found. getRoot hands back that root for adding to a
 * list or a parent.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import ua.callelix.intertop.R;

/**
 * Views of layout category: one category row (picture and title).
 */
public final class CategoryBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout root;
    @NonNull
    public final AppCompatImageView ivImage;
    @NonNull
    public final AppCompatTextView tvTitle;

    public CategoryBinding(@NonNull RelativeLayout root, @NonNull AppCompatImageView ivImage, @NonNull AppCompatTextView tvTitle) {
        this.root = root;
        this.ivImage = ivImage;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static CategoryBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static CategoryBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false makes the inflater return the layout's own root
        // rather than the parent, and the view is added by hand below, so bind gets the row root
        // in both cases.
        View view = layoutInflater.inflate(R.layout.category, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Looks each view up by its id under the given root; a missing view fails with the id's name.
     */
    @NonNull
    public static CategoryBinding bind(@NonNull View view) {
        // id holds the last id tried, so a failed lookup reports the first view not found; for
        // example, if ivImage is found but tvTitle is not, id is R.id.tvTitle when the block is
        // left.
        int id = 0;
        missingId:
        {
            id = R.id.ivImage;
            AppCompatImageView ivImage = ViewFinder.findChildViewById(id, view);
            if (ivImage == null) {
                break missingId;
            }
            id = R.id.tvTitle;
            AppCompatTextView tvTitle = ViewFinder.findChildViewById(id, view);
            if (tvTitle == null) {
                break missingId;
            }
            // This is reached only when both lookups returned views, and the cast needs the
            // layout's top view to be a RelativeLayout.
            return new CategoryBinding((RelativeLayout) view, ivImage, tvTitle);
        }
        ErrorLogger.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        return null;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return root;
    }
}
