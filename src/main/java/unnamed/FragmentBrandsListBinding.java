/*
 * Holds typed references to the views of fragment_brands_list: a CoordinatorLayout root containing
 * a ConstraintLayout, an AppBarLayout with a CollapsingToolbarLayout, an image, two text views, a
 * Toolbar, an edit text and a RecyclerView. Either inflate overload inflates the layout and passes
 * its root to bind. bind resolves the nine children by id in declaration order and constructs the
 * binding only if every lookup succeeds; the first miss is reported by its resource name.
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
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import ua.callelix.intertop.R;

/**
 * Views of fragment_brands_list: the brands screen (header, search field, brands).
 */
public final class FragmentBrandsListBinding implements ViewBinding {
    /**
     * The view passed to bind and returned by getRoot; it is not one of the id lookups.
     */
    @NonNull
    public final CoordinatorLayout root;
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final AppBarLayout appBarLayout;
    @NonNull
    public final CollapsingToolbarLayout collapsingToolbar;
    @NonNull
    public final AppCompatImageView image;
    @NonNull
    public final AppCompatTextView titleView;
    @NonNull
    public final AppCompatTextView subtitleView;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final AppCompatEditText searchField;
    @NonNull
    public final RecyclerView brandsList;

    /**
     * Takes the views in the same order that bind looks them up; nothing here checks them for
     * null.
     */
    public FragmentBrandsListBinding(@NonNull CoordinatorLayout root, @NonNull ConstraintLayout container, @NonNull AppBarLayout appBarLayout, @NonNull CollapsingToolbarLayout collapsingToolbar, @NonNull AppCompatImageView image, @NonNull AppCompatTextView titleView, @NonNull AppCompatTextView subtitleView, @NonNull Toolbar toolbar, @NonNull AppCompatEditText searchField, @NonNull RecyclerView brandsList) {
        this.root = root;
        this.container = container;
        this.appBarLayout = appBarLayout;
        this.collapsingToolbar = collapsingToolbar;
        this.image = image;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.toolbar = toolbar;
        this.searchField = searchField;
        this.brandsList = brandsList;
    }

    @NonNull
    public static FragmentBrandsListBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static FragmentBrandsListBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that the inflater returns the layout root, not parent, which is
        // what bind expects.
        View view = layoutInflater.inflate(R.layout.fragment_brands_list, parent, false);
        // parent must be non-null whenever attachToParent is true, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Looks each view up by its id under the given root; a missing view fails with the id's name.
     */
    @NonNull
    public static FragmentBrandsListBinding bind(@NonNull View view) {
        // 0 is only a starting value; no break can happen before id is set to a real view id.
        int id = 0;
        missingId:
        {
            // Each lookup overwrites id before checking, so a break leaves id naming the view that
            // was missing; for example, a missing toolbar leaves id at R.id.toolbar even though
            // the six earlier views were found.
            id = R.id.container;
            ConstraintLayout container = ViewFinder.findChildViewById(id, view);
            if (container == null) {
                break missingId;
            }
            id = R.id.appBarLayout;
            AppBarLayout appBarLayout = ViewFinder.findChildViewById(id, view);
            if (appBarLayout == null) {
                break missingId;
            }
            id = R.id.collapsingToolbar;
            CollapsingToolbarLayout collapsingToolbar = ViewFinder.findChildViewById(id, view);
            if (collapsingToolbar == null) {
                break missingId;
            }
            id = R.id.image;
            AppCompatImageView image = ViewFinder.findChildViewById(id, view);
            if (image == null) {
                break missingId;
            }
            id = R.id.titleView;
            AppCompatTextView titleView = ViewFinder.findChildViewById(id, view);
            if (titleView == null) {
                break missingId;
            }
            id = R.id.subtitleView;
            AppCompatTextView subtitleView = ViewFinder.findChildViewById(id, view);
            if (subtitleView == null) {
                break missingId;
            }
            id = R.id.toolbar;
            Toolbar toolbar = ViewFinder.findChildViewById(id, view);
            if (toolbar == null) {
                break missingId;
            }
            id = R.id.searchField;
            AppCompatEditText searchField = ViewFinder.findChildViewById(id, view);
            if (searchField == null) {
                break missingId;
            }
            id = R.id.brandsList;
            RecyclerView brandsList = ViewFinder.findChildViewById(id, view);
            if (brandsList == null) {
                break missingId;
            }
            // The cast requires the inflated root to be a CoordinatorLayout; another root type
            // throws ClassCastException.
            return new FragmentBrandsListBinding((CoordinatorLayout) view, container, appBarLayout, collapsingToolbar, image, titleView, subtitleView, toolbar, searchField, brandsList);
        }
        // Reached only through a break; the message carries the resource name of the first missing
        // id.
        ErrorLogger.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        return null;
    }

    @NonNull
    @Override
    public CoordinatorLayout getRoot() {
        return root;
    }
}
