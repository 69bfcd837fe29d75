/*
 * Holds typed references to the sixteen views of fragment_category1: a CoordinatorLayout root
 * containing an app bar with a collapsing layout, a header frame, image and text views, a close
 * icon, tabs, and a content area with a search text, a RecyclerView and a ProgressBar. inflate
 * builds the layout and passes its root to bind. bind resolves the fifteen children by id in a
 * fixed order and constructs the binding only when every lookup succeeds; the first miss is
 * reported by resource name.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import ua.callelix.intertop.R;

/**
 * Views of fragment_category1: the category screen (header, gender tabs, search field, categories).
 */
public final class FragmentCategory1Binding implements ViewBinding {
    /**
     * The view passed to bind and returned by getRoot; it is not one of the fifteen id lookups.
     */
    @NonNull
    public final CoordinatorLayout root;
    @NonNull
    public final AppBarLayout appBarLayout;
    @NonNull
    public final CollapsingToolbarLayout collapsingLayout;
    @NonNull
    public final FrameLayout appBar;
    /**
     * Typed as plain View, so any kind of view with this id in the layout satisfies the lookup.
     */
    @NonNull
    public final View layoutBg;
    @NonNull
    public final AppCompatImageView image;
    @NonNull
    public final AppCompatImageView ivIcon;
    @NonNull
    public final AppCompatTextView tvName;
    @NonNull
    public final AppCompatTextView tvCount;
    @NonNull
    public final AppCompatTextView titleView;
    @NonNull
    public final AppCompatImageView btnClose;
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final ConstraintLayout contentLayout;
    /**
     * A text view, not an edit text, so the binding offers no editable input for this field.
     */
    @NonNull
    public final AppCompatTextView searchField;
    @NonNull
    public final RecyclerView rvCategories;
    @NonNull
    public final ProgressBar loadingView;

    /**
     * Stores all sixteen views unchecked; callers other than bind must ensure that none is null.
     */
    public FragmentCategory1Binding(@NonNull CoordinatorLayout root, @NonNull AppBarLayout appBarLayout, @NonNull CollapsingToolbarLayout collapsingLayout, @NonNull FrameLayout appBar, @NonNull View layoutBg, @NonNull AppCompatImageView image, @NonNull AppCompatImageView ivIcon, @NonNull AppCompatTextView tvName, @NonNull AppCompatTextView tvCount, @NonNull AppCompatTextView titleView, @NonNull AppCompatImageView btnClose, @NonNull TabLayout tabLayout, @NonNull ConstraintLayout contentLayout, @NonNull AppCompatTextView searchField, @NonNull RecyclerView rvCategories, @NonNull ProgressBar loadingView) {
        this.root = root;
        this.appBarLayout = appBarLayout;
        this.collapsingLayout = collapsingLayout;
        this.appBar = appBar;
        this.layoutBg = layoutBg;
        this.image = image;
        this.ivIcon = ivIcon;
        this.tvName = tvName;
        this.tvCount = tvCount;
        this.titleView = titleView;
        this.btnClose = btnClose;
        this.tabLayout = tabLayout;
        this.contentLayout = contentLayout;
        this.searchField = searchField;
        this.rvCategories = rvCategories;
        this.loadingView = loadingView;
    }

    @NonNull
    public static FragmentCategory1Binding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static FragmentCategory1Binding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that the inflater returns the layout's own root rather than
        // parent, which is the view bind expects.
        View view = layoutInflater.inflate(R.layout.fragment_category1, parent, false);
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
    public static FragmentCategory1Binding bind(@NonNull View view) {
        // The initial 0 never reaches the message; id is always set before the check that can
        // break.
        int id = 0;
        missingId:
        {
            // Lookups stop at the first missing view; if the first eight are found but titleView
            // is absent, id holds R.id.titleView and the remaining six are never searched.
            id = R.id.appBarLayout;
            AppBarLayout appBarLayout = ViewFinder.findChildViewById(id, view);
            if (appBarLayout == null) {
                break missingId;
            }
            id = R.id.collapsingLayout;
            CollapsingToolbarLayout collapsingLayout = ViewFinder.findChildViewById(id, view);
            if (collapsingLayout == null) {
                break missingId;
            }
            id = R.id.appBar;
            FrameLayout appBar = ViewFinder.findChildViewById(id, view);
            if (appBar == null) {
                break missingId;
            }
            id = R.id.layoutBg;
            // Because the target type is View, this lookup fails only when no view with the id
            // exists, not because of its class.
            View layoutBg = ViewFinder.findChildViewById(id, view);
            if (layoutBg == null) {
                break missingId;
            }
            id = R.id.image;
            AppCompatImageView image = ViewFinder.findChildViewById(id, view);
            if (image == null) {
                break missingId;
            }
            id = R.id.ivIcon;
            AppCompatImageView ivIcon = ViewFinder.findChildViewById(id, view);
            if (ivIcon == null) {
                break missingId;
            }
            id = R.id.tvName;
            AppCompatTextView tvName = ViewFinder.findChildViewById(id, view);
            if (tvName == null) {
                break missingId;
            }
            id = R.id.tvCount;
            AppCompatTextView tvCount = ViewFinder.findChildViewById(id, view);
            if (tvCount == null) {
                break missingId;
            }
            id = R.id.titleView;
            AppCompatTextView titleView = ViewFinder.findChildViewById(id, view);
            if (titleView == null) {
                break missingId;
            }
            id = R.id.btnClose;
            AppCompatImageView btnClose = ViewFinder.findChildViewById(id, view);
            if (btnClose == null) {
                break missingId;
            }
            id = R.id.tabLayout;
            TabLayout tabLayout = ViewFinder.findChildViewById(id, view);
            if (tabLayout == null) {
                break missingId;
            }
            id = R.id.contentLayout;
            ConstraintLayout contentLayout = ViewFinder.findChildViewById(id, view);
            if (contentLayout == null) {
                break missingId;
            }
            id = R.id.searchField;
            AppCompatTextView searchField = ViewFinder.findChildViewById(id, view);
            if (searchField == null) {
                break missingId;
            }
            id = R.id.rvCategories;
            RecyclerView rvCategories = ViewFinder.findChildViewById(id, view);
            if (rvCategories == null) {
                break missingId;
            }
            id = R.id.loadingView;
            ProgressBar loadingView = ViewFinder.findChildViewById(id, view);
            if (loadingView == null) {
                break missingId;
            }
            // The cast requires the inflated root to be a CoordinatorLayout, or it throws
            // ClassCastException.
            return new FragmentCategory1Binding((CoordinatorLayout) view, appBarLayout, collapsingLayout, appBar, layoutBg, image, ivIcon, tvName, tvCount, titleView, btnClose, tabLayout, contentLayout, searchField, rvCategories, loadingView);
        }
        // Reached only through a break; getResourceName turns the last id tried into the name
        // shown in the message.
        ErrorLogger.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        return null;
    }

    @NonNull
    @Override
    public CoordinatorLayout getRoot() {
        return root;
    }
}
