/*
 * Binds the views of fragment_communication. inflate builds the layout, adds it to a parent when
 * asked, and hands the root to bind. bind finds nine child views by id in nested checks, and each
 * lookup runs only after the one before it has succeeded. It wraps the found ProgressBar in a
 * ProgressBarBinding before building the object. The root must be a CoordinatorLayout, since it is
 * cast to one once every child is found.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import ua.callelix.intertop.R;
import ua.callelix.intertop.ui.views.IntertopHeaderView;

/**
 * The message inbox's views: the header in a collapsing app bar, and under it the paged list with
 * its skeleton, empty state and loading spinner.
 */
public final class FragmentCommunicationBinding implements ViewBinding {
    @NonNull
    public final AppBarLayout appBarLayout;
    @NonNull
    public final CollapsingToolbarLayout collapsingToolbarLayout;
    @NonNull
    public final IntertopHeaderView edtSendMessage;
    @NonNull
    public final FrameLayout layoutContent;
    @NonNull
    public final LinearLayout layoutEmpty;
    @NonNull
    public final RecyclerView recyclerViewMessages;
    /**
     * Not a raw view: the ProgressBar found under this id is held through a ProgressBarBinding
     * that bind creates.
     */
    @NonNull
    public final ProgressBarBinding refreshLoadingView;
    /**
     * The inflated root; it is declared after the child fields but set first in the constructor.
     */
    @NonNull
    public final CoordinatorLayout rootView;
    @NonNull
    public final ShimmerFrameLayout skeletonView;
    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Parameter order differs from field order: rootView comes first, and refreshLoadingView
     * arrives already wrapped.
     */
    public FragmentCommunicationBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBarLayout, @NonNull CollapsingToolbarLayout collapsingToolbarLayout, @NonNull IntertopHeaderView edtSendMessage, @NonNull FrameLayout layoutContent, @NonNull LinearLayout layoutEmpty, @NonNull RecyclerView recyclerViewMessages, @NonNull ProgressBarBinding refreshLoadingView, @NonNull ShimmerFrameLayout skeletonView, @NonNull SwipeRefreshLayout swipeRefreshLayout) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.collapsingToolbarLayout = collapsingToolbarLayout;
        this.edtSendMessage = edtSendMessage;
        this.layoutContent = layoutContent;
        this.layoutEmpty = layoutEmpty;
        this.recyclerViewMessages = recyclerViewMessages;
        this.refreshLoadingView = refreshLoadingView;
        this.skeletonView = skeletonView;
        this.swipeRefreshLayout = swipeRefreshLayout;
    }

    @NonNull
    public static FragmentCommunicationBinding inflate(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot stays false so the inflated view, not viewGroup, is returned and bound;
        // viewGroup is still used for layout parameters.
        View inflate = layoutInflater.inflate(R.layout.fragment_communication, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static FragmentCommunicationBinding bind(@NonNull View view) {
        // i is reassigned just before each lookup, so when any check fails it holds that view's
        // id; e.g. if layoutEmpty is missing, i is R.id.layoutEmpty and the remaining lookups
        // never run.
        int i = R.id.appBarLayout;
        AppBarLayout appBarLayout = (AppBarLayout) ViewFinder.findChildViewById(i, view);
        if (appBarLayout != null) {
            i = R.id.collapsingToolbarLayout;
            CollapsingToolbarLayout collapsingToolbarLayout = (CollapsingToolbarLayout) ViewFinder.findChildViewById(i, view);
            if (collapsingToolbarLayout != null) {
                i = R.id.edtSendMessage;
                IntertopHeaderView edtSendMessage = (IntertopHeaderView) ViewFinder.findChildViewById(i, view);
                if (edtSendMessage != null) {
                    i = R.id.layoutContent;
                    FrameLayout layoutContent = (FrameLayout) ViewFinder.findChildViewById(i, view);
                    if (layoutContent != null) {
                        i = R.id.layoutEmpty;
                        LinearLayout layoutEmpty = (LinearLayout) ViewFinder.findChildViewById(i, view);
                        if (layoutEmpty != null) {
                            i = R.id.recyclerViewMessages;
                            RecyclerView recyclerViewMessages = (RecyclerView) ViewFinder.findChildViewById(i, view);
                            if (recyclerViewMessages != null) {
                                i = R.id.refreshLoadingView;
                                // Looked up as a plain ProgressBar; it is wrapped in
                                // ProgressBarBinding only in the constructor call below.
                                ProgressBar refreshLoadingView = (ProgressBar) ViewFinder.findChildViewById(i, view);
                                if (refreshLoadingView != null) {
                                    i = R.id.skeletonView;
                                    ShimmerFrameLayout skeletonView = (ShimmerFrameLayout) ViewFinder.findChildViewById(i, view);
                                    if (skeletonView != null) {
                                        i = R.id.swipeRefreshLayout;
                                        SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) ViewFinder.findChildViewById(i, view);
                                        if (swipeRefreshLayout != null) {
                                            // Reached only through all nine non-null checks; the
                                            // CoordinatorLayout cast of view comes last.
                                            return new FragmentCommunicationBinding((CoordinatorLayout) view, appBarLayout, collapsingToolbarLayout, edtSendMessage, layoutContent, layoutEmpty, recyclerViewMessages, new ProgressBarBinding(refreshLoadingView), skeletonView, swipeRefreshLayout);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Any failed check falls through to here; the message carries the full resource name of
        // the id held in i.
        ErrorLogger.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
        return null;
    }

    @NonNull
    @Override
    public View getRoot() {
        // Returns the CoordinatorLayout root as a View.
        return rootView;
    }
}
