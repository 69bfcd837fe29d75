/*
 * Binds the views of the fragment_category_collection layout into one object, either by inflating
 * the layout or by taking a root that is already inflated. Both inflate overloads end in bind.
 * bind looks up six child views under the root in a fixed order and stops at the first one not
 * found. Only when all six are found does it build the binding, casting the root to
 * ConstraintLayout. The fields are final and set once in the constructor, so a binding refers only
 * to the views of the inflation it came from.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import ua.callelix.intertop.R;

/**
 * Views of fragment_category_collection: a collection's header over its categories.
 */
public final class FragmentCategoryCollectionBinding implements ViewBinding {
    /**
     * Root of the inflated layout; bind casts the view it is given to this type, so that view must
     * be a ConstraintLayout.
     */
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final AppCompatImageView image;
    @NonNull
    public final AppCompatImageView backButton;
    @NonNull
    public final AppCompatTextView titleView;
    @NonNull
    public final AppCompatTextView descriptionView;
    @NonNull
    public final RecyclerView categoriesList;
    @NonNull
    public final ProgressBar loadingView;

    /**
     * Stores the references as given without checking them; bind is the path that ensures each one
     * was found.
     */
    public FragmentCategoryCollectionBinding(@NonNull ConstraintLayout root, @NonNull AppCompatImageView image, @NonNull AppCompatImageView backButton, @NonNull AppCompatTextView titleView, @NonNull AppCompatTextView descriptionView, @NonNull RecyclerView categoriesList, @NonNull ProgressBar loadingView) {
        this.root = root;
        this.image = image;
        this.backButton = backButton;
        this.titleView = titleView;
        this.descriptionView = descriptionView;
        this.categoriesList = categoriesList;
        this.loadingView = loadingView;
    }

    @NonNull
    public static FragmentCategoryCollectionBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Passes a null parent and no attaching, so the view gets no layout parameters from a
        // parent and stays detached.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static FragmentCategoryCollectionBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so that inflate returns the inflated view rather than the
        // parent, and bind receives that view; a non-null parent still supplies layout parameters.
        View view = layoutInflater.inflate(R.layout.fragment_category_collection, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true, because it is dereferenced
            // here.
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Looks each view up by its id under the given root; a missing view fails with the id's name.
     */
    @NonNull
    public static FragmentCategoryCollectionBinding bind(@NonNull View view) {
        // id is set to the id of each lookup just before it runs, so after a break it names the
        // first view not found.
        int id = 0;
        // Each failed lookup breaks out of this labeled block and skips the later lookups and the
        // return; e.g. if titleView is missing, id is R.id.titleView and descriptionView,
        // categoriesList and loadingView are never looked up.
        missingId:
        {
            id = R.id.image;
            AppCompatImageView image = ViewFinder.findChildViewById(id, view);
            if (image == null) {
                break missingId;
            }
            id = R.id.backButton;
            AppCompatImageView backButton = ViewFinder.findChildViewById(id, view);
            if (backButton == null) {
                break missingId;
            }
            id = R.id.titleView;
            AppCompatTextView titleView = ViewFinder.findChildViewById(id, view);
            if (titleView == null) {
                break missingId;
            }
            id = R.id.descriptionView;
            AppCompatTextView descriptionView = ViewFinder.findChildViewById(id, view);
            if (descriptionView == null) {
                break missingId;
            }
            id = R.id.categoriesList;
            RecyclerView categoriesList = ViewFinder.findChildViewById(id, view);
            if (categoriesList == null) {
                break missingId;
            }
            id = R.id.loadingView;
            ProgressBar loadingView = ViewFinder.findChildViewById(id, view);
            if (loadingView == null) {
                break missingId;
            }
            // Reached only when all six lookups succeed; the root is cast last, after its children
            // are found.
            return new FragmentCategoryCollectionBinding((ConstraintLayout) view, image, backButton, titleView, descriptionView, categoriesList, loadingView);
        }
        // Resources.getResourceName turns the failing id into its full package:type/entry name for
        // the message.
        ErrorLogger.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        return null;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        // Returns the same root the constructor stored, typed as ConstraintLayout rather than
        // View.
        return root;
    }
}
