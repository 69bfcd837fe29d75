/*
 * Binds the views of one fragment_search inflation: the root ConstraintLayout, the back and scan
 * icons, the search input, a section title, two RecyclerViews and the text for an empty result.
 * inflate creates the tree, and bind looks up the seven children by id through ViewFinder in the
 * order they are declared, stopping at the first that is missing. The binding is built only when
 * all seven are found; otherwise ErrorLogger.fail receives the resource name of the id that
 * failed. getRoot returns the ConstraintLayout type, so callers need no cast.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import ua.callelix.intertop.R;

/**
 * Views of fragment_search: the search field, its rows, the products found and the text of a search that found nothing.
 */
public final class FragmentSearchBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final AppCompatImageView backButton;
    @NonNull
    public final AppCompatEditText searchInput;
    @NonNull
    public final AppCompatImageView scanButton;
    @NonNull
    public final AppCompatTextView sectionTitle;
    @NonNull
    public final RecyclerView rowsList;
    @NonNull
    public final RecyclerView resultsList;
    @NonNull
    public final AppCompatTextView emptyText;

    public FragmentSearchBinding(@NonNull ConstraintLayout root, @NonNull AppCompatImageView backButton, @NonNull AppCompatEditText searchInput, @NonNull AppCompatImageView scanButton, @NonNull AppCompatTextView sectionTitle, @NonNull RecyclerView rowsList, @NonNull RecyclerView resultsList, @NonNull AppCompatTextView emptyText) {
        this.root = root;
        this.backButton = backButton;
        this.searchInput = searchInput;
        this.scanButton = scanButton;
        this.sectionTitle = sectionTitle;
        this.rowsList = rowsList;
        this.resultsList = resultsList;
        this.emptyText = emptyText;
    }

    /**
     * No parent is given, so the root's layout_ attributes are dropped and the view is not
     * attached anywhere.
     */
    @NonNull
    public static FragmentSearchBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static FragmentSearchBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params here, and attaching is done by hand. There is no
        // two-argument overload, so pass false to skip attaching. parent must be non-null when
        // attachToParent is true.
        View view = layoutInflater.inflate(R.layout.fragment_search, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Looks each view up by its id under the given root; a missing view fails with the id's name.
     */
    @NonNull
    public static FragmentSearchBinding bind(@NonNull View view) {
        // The 0 is never reported: id is set before every lookup, so each break leaves it on the
        // id that just failed.
        int id = 0;
        missingId:
        {
            id = R.id.backButton;
            // A view that has this id but another class throws ClassCastException at this
            // assignment instead of producing the missing-view message.
            AppCompatImageView backButton = ViewFinder.findChildViewById(id, view);
            if (backButton == null) {
                break missingId;
            }
            id = R.id.searchInput;
            AppCompatEditText searchInput = ViewFinder.findChildViewById(id, view);
            if (searchInput == null) {
                break missingId;
            }
            id = R.id.scanButton;
            AppCompatImageView scanButton = ViewFinder.findChildViewById(id, view);
            if (scanButton == null) {
                break missingId;
            }
            id = R.id.sectionTitle;
            AppCompatTextView sectionTitle = ViewFinder.findChildViewById(id, view);
            if (sectionTitle == null) {
                break missingId;
            }
            id = R.id.rowsList;
            RecyclerView rowsList = ViewFinder.findChildViewById(id, view);
            if (rowsList == null) {
                break missingId;
            }
            id = R.id.resultsList;
            RecyclerView resultsList = ViewFinder.findChildViewById(id, view);
            if (resultsList == null) {
                break missingId;
            }
            id = R.id.emptyText;
            AppCompatTextView emptyText = ViewFinder.findChildViewById(id, view);
            if (emptyText == null) {
                break missingId;
            }
            // Reached only when all seven lookups succeed. A root that is not a ConstraintLayout
            // throws ClassCastException here.
            return new FragmentSearchBinding((ConstraintLayout) view, backButton, searchInput, scanButton, sectionTitle, rowsList, resultsList, emptyText);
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
