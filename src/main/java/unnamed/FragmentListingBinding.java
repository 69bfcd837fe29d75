/*
 * Inflates the product listing layout and binds fourteen child views under a CoordinatorLayout
 * root: the app bar and collapsing toolbar, categoryTop, back, title and tabLayout, the
 * horizontally scrolling categoryContainer with its radioGroup, categoryTopClose and
 * categoryTopRemovePick, the catalog list, the shimmer progress view and the filter and sort
 * buttons. inflate passes the new view to bind, which checks the children in the order the fields
 * are declared and stops at the first one not found, reporting its id through ErrorLogger.fail.
 * Once built, the holder's fields never change.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.RadioGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import ua.callelix.intertop.R;

/**
 * Views of fragment_listing: the product listing (title, category tabs and choices, products).
 */
public final class FragmentListingBinding implements ViewBinding {
    /**
     * Root of the layout; getRoot returns it with its CoordinatorLayout type.
     */
    @NonNull
    public final CoordinatorLayout root;
    @NonNull
    public final AppBarLayout appBarLayout;
    @NonNull
    public final CollapsingToolbarLayout collapsingToolbar;
    @NonNull
    public final ConstraintLayout categoryTop;
    @NonNull
    public final AppCompatImageView back;
    @NonNull
    public final AppCompatTextView title;
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final HorizontalScrollView categoryContainer;
    @NonNull
    public final RadioGroup radioGroup;
    @NonNull
    public final AppCompatImageView categoryTopClose;
    @NonNull
    public final AppCompatTextView categoryTopRemovePick;
    @NonNull
    public final RecyclerView catalogList;
    /**
     * Typed as ShimmerFrameLayout from the shimmer library rather than a ProgressBar, so code
     * showing or animating it uses that class's API.
     */
    @NonNull
    public final ShimmerFrameLayout progress;

    @NonNull
    public final AppCompatTextView filterButton;

    @NonNull
    public final AppCompatTextView sortButton;

    /**
     * Stores the fifteen views unchanged; no checks happen here, so only bind verifies they exist.
     */
    public FragmentListingBinding(@NonNull CoordinatorLayout root, @NonNull AppBarLayout appBarLayout, @NonNull CollapsingToolbarLayout collapsingToolbar, @NonNull ConstraintLayout categoryTop, @NonNull AppCompatImageView back, @NonNull AppCompatTextView title, @NonNull TabLayout tabLayout, @NonNull HorizontalScrollView categoryContainer, @NonNull RadioGroup radioGroup, @NonNull AppCompatImageView categoryTopClose, @NonNull AppCompatTextView categoryTopRemovePick, @NonNull RecyclerView catalogList, @NonNull ShimmerFrameLayout progress, @NonNull AppCompatTextView filterButton, @NonNull AppCompatTextView sortButton) {
        this.root = root;
        this.appBarLayout = appBarLayout;
        this.collapsingToolbar = collapsingToolbar;
        this.categoryTop = categoryTop;
        this.back = back;
        this.title = title;
        this.tabLayout = tabLayout;
        this.categoryContainer = categoryContainer;
        this.radioGroup = radioGroup;
        this.categoryTopClose = categoryTopClose;
        this.categoryTopRemovePick = categoryTopRemovePick;
        this.catalogList = catalogList;
        this.progress = progress;
        this.filterButton = filterButton;
        this.sortButton = sortButton;
    }

    @NonNull
    public static FragmentListingBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // No parent: the root gets no container layout params and is not attached.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static FragmentListingBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates unattached; attaching, if requested, happens next via addView, which needs a
        // non-null parent.
        View view = layoutInflater.inflate(R.layout.fragment_listing, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        // bind runs after any attach, so a failed lookup is reported with the root already inside
        // parent.
        return bind(view);
    }

    /**
     * Looks each view up by its id under the given root; a missing view fails with the id's name.
     */
    @NonNull
    public static FragmentListingBinding bind(@NonNull View view) {
        // The 0 is never reported, since id is assigned before every lookup that can break.
        int id = 0;
        // Every failed lookup breaks out of this block to the report below; reaching the return
        // inside requires all fourteen to be found.
        missingId:
        {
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
            id = R.id.categoryTop;
            ConstraintLayout categoryTop = ViewFinder.findChildViewById(id, view);
            if (categoryTop == null) {
                break missingId;
            }
            id = R.id.back;
            AppCompatImageView back = ViewFinder.findChildViewById(id, view);
            if (back == null) {
                break missingId;
            }
            id = R.id.title;
            AppCompatTextView title = ViewFinder.findChildViewById(id, view);
            if (title == null) {
                break missingId;
            }
            id = R.id.tabLayout;
            TabLayout tabLayout = ViewFinder.findChildViewById(id, view);
            if (tabLayout == null) {
                break missingId;
            }
            id = R.id.categoryContainer;
            HorizontalScrollView categoryContainer = ViewFinder.findChildViewById(id, view);
            if (categoryContainer == null) {
                break missingId;
            }
            id = R.id.radioGroup;
            RadioGroup radioGroup = ViewFinder.findChildViewById(id, view);
            if (radioGroup == null) {
                break missingId;
            }
            id = R.id.categoryTopClose;
            AppCompatImageView categoryTopClose = ViewFinder.findChildViewById(id, view);
            if (categoryTopClose == null) {
                break missingId;
            }
            id = R.id.categoryTopRemovePick;
            AppCompatTextView categoryTopRemovePick = ViewFinder.findChildViewById(id, view);
            if (categoryTopRemovePick == null) {
                break missingId;
            }
            // The list and the views after it are looked up only once every earlier view was
            // found, so a missing earlier view leaves it unknown whether these exist.
            id = R.id.catalogList;
            RecyclerView catalogList = ViewFinder.findChildViewById(id, view);
            if (catalogList == null) {
                break missingId;
            }
            id = R.id.progress;
            ShimmerFrameLayout progress = ViewFinder.findChildViewById(id, view);
            if (progress == null) {
                break missingId;
            }
            id = R.id.filterButton;
            AppCompatTextView filterButton = ViewFinder.findChildViewById(id, view);
            if (filterButton == null) {
                break missingId;
            }
            id = R.id.sortButton;
            AppCompatTextView sortButton = ViewFinder.findChildViewById(id, view);
            if (sortButton == null) {
                break missingId;
            }
            // The cast requires the bound view to be a CoordinatorLayout; another root type throws
            // ClassCastException here.
            return new FragmentListingBinding((CoordinatorLayout) view, appBarLayout, collapsingToolbar, categoryTop, back, title, tabLayout, categoryContainer, radioGroup, categoryTopClose, categoryTopRemovePick, catalogList, progress, filterButton, sortButton);
        }
        // id names the lookup that failed; with everything through title present but tabLayout
        // absent, the resource name of R.id.tabLayout is reported and the eight views after it are
        // never looked up.
        ErrorLogger.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        // Reached only if ErrorLogger.fail returns; callers then get null.
        return null;
    }

    @NonNull
    @Override
    public CoordinatorLayout getRoot() {
        // Returns the CoordinatorLayout root, narrower than the View declared by ViewBinding.
        return root;
    }
}
