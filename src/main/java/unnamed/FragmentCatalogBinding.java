/*
 * Holds typed references to the views of fragment_catalog: a ConstraintLayout root with three text
 * views, an image view, a TabLayout, a RecyclerView and a ProgressBar. Both inflate overloads
 * build the layout and hand its root to bind. bind looks up the seven children by id in order and
 * returns a binding only when all seven are found; otherwise the first missing id is reported
 * through ErrorLogger.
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
import com.google.android.material.tabs.TabLayout;
import ua.callelix.intertop.R;

/**
 * Views of fragment_catalog: the catalogue tab (search, scanner, genders, entries, top categories).
 */
public final class FragmentCatalogBinding implements ViewBinding {
    /**
     * The root passed into bind and returned by getRoot; it is not found by id.
     */
    @NonNull
    public final ConstraintLayout root;
    /**
     * Typed as a text view rather than an edit text, so the binding exposes no editable text for
     * this field.
     */
    @NonNull
    public final AppCompatTextView searchField;
    @NonNull
    public final AppCompatImageView scanButton;
    @NonNull
    public final TabLayout genderTabs;
    @NonNull
    public final AppCompatTextView brandsButton;
    @NonNull
    public final AppCompatTextView purchasedButton;
    @NonNull
    public final RecyclerView categoriesList;
    @NonNull
    public final ProgressBar loadingView;

    /**
     * Assigns the views as given without null checks; bind is the path that ensures each one was
     * found.
     */
    public FragmentCatalogBinding(@NonNull ConstraintLayout root, @NonNull AppCompatTextView searchField, @NonNull AppCompatImageView scanButton, @NonNull TabLayout genderTabs, @NonNull AppCompatTextView brandsButton, @NonNull AppCompatTextView purchasedButton, @NonNull RecyclerView categoriesList, @NonNull ProgressBar loadingView) {
        this.root = root;
        this.searchField = searchField;
        this.scanButton = scanButton;
        this.genderTabs = genderTabs;
        this.brandsButton = brandsButton;
        this.purchasedButton = purchasedButton;
        this.categoriesList = categoriesList;
        this.loadingView = loadingView;
    }

    @NonNull
    public static FragmentCatalogBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static FragmentCatalogBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that the inflater returns the layout root, not parent, which
        // bind needs.
        View view = layoutInflater.inflate(R.layout.fragment_catalog, parent, false);
        // When attachToParent is true, parent must be non-null, since addView is called on it.
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Looks each view up by its id under the given root; a missing view fails with the id's name.
     */
    @NonNull
    public static FragmentCatalogBinding bind(@NonNull View view) {
        // Never reported as 0, because each break follows an assignment of a real id.
        int id = 0;
        missingId:
        {
            // Checks run in field order and stop at the first miss; for example, if searchField
            // and scanButton exist but genderTabs does not, id stays R.id.genderTabs for the
            // message.
            id = R.id.searchField;
            AppCompatTextView searchField = ViewFinder.findChildViewById(id, view);
            if (searchField == null) {
                break missingId;
            }
            id = R.id.scanButton;
            AppCompatImageView scanButton = ViewFinder.findChildViewById(id, view);
            if (scanButton == null) {
                break missingId;
            }
            id = R.id.genderTabs;
            TabLayout genderTabs = ViewFinder.findChildViewById(id, view);
            if (genderTabs == null) {
                break missingId;
            }
            id = R.id.brandsButton;
            AppCompatTextView brandsButton = ViewFinder.findChildViewById(id, view);
            if (brandsButton == null) {
                break missingId;
            }
            id = R.id.purchasedButton;
            AppCompatTextView purchasedButton = ViewFinder.findChildViewById(id, view);
            if (purchasedButton == null) {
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
            // The cast needs the inflated root to be a ConstraintLayout; another type throws
            // ClassCastException.
            return new FragmentCatalogBinding((ConstraintLayout) view, searchField, scanButton, genderTabs, brandsButton, purchasedButton, categoriesList, loadingView);
        }
        // Reached only by a break; the message ends with the resource name of the id that was not
        // found.
        ErrorLogger.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        return null;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
