/*
 * Holds the views of the orders screen, including a nested binding for an included progress
 * layout. inflate builds the layout and passes its root to bind. bind resolves each child through
 * RequiredViews, wraps the included layout's root in its own ProgressLayoutBinding, and casts the
 * root to CoordinatorLayout. The fields are final, so one binding always refers to a single
 * inflated tree.
 */
package ua.callelix.intertop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import ua.callelix.intertop.R;
import ua.callelix.intertop.ui.views.IntertopHeaderView;
import unnamed.ProgressLayoutBinding;
import unnamed.RequiredViews;

/**
 * The views of fragment_orders: the header over the pull-to-refresh list of orders, a progress block and a note for Kazakhstan.
 */
public final class FragmentOrdersBinding implements ViewBinding {
    /**
     * Named root rather than rootView; it is the view passed to bind, not a looked-up child.
     */
    @NonNull
    public final CoordinatorLayout root;
    @NonNull
    public final CollapsingToolbarLayout collapsingToolbarLayout;
    @NonNull
    public final IntertopHeaderView headerView;
    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;
    @NonNull
    public final RecyclerView ordersRecycleView;
    @NonNull
    public final AppCompatTextView appCompatTextView2;
    /**
     * A binding of its own, not a view: its views are reached through it, and it was bound from
     * the view found under the include's id.
     */
    @NonNull
    public final ProgressLayoutBinding includedProgressBinding;

    public FragmentOrdersBinding(@NonNull CoordinatorLayout root, @NonNull CollapsingToolbarLayout collapsingToolbarLayout, @NonNull IntertopHeaderView headerView, @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull RecyclerView ordersRecycleView, @NonNull AppCompatTextView appCompatTextView2, @NonNull ProgressLayoutBinding includedProgressBinding) {
        this.root = root;
        this.collapsingToolbarLayout = collapsingToolbarLayout;
        this.headerView = headerView;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.ordersRecycleView = ordersRecycleView;
        this.appCompatTextView2 = appCompatTextView2;
        this.includedProgressBinding = includedProgressBinding;
    }

    @NonNull
    public static FragmentOrdersBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater ignores the root element's XML layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentOrdersBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated with attach false so the inflater returns the layout root; with true it would
        // return parent, and bind would search the wrong tree.
        View view = inflater.inflate(R.layout.fragment_orders, parent, false);
        // A null parent with attachToParent true throws NullPointerException at addView.
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Finds each view by its id under [view]; a missing one stops binding.
     */
    @NonNull
    public static FragmentOrdersBinding bind(@NonNull View view) {
        CollapsingToolbarLayout collapsingToolbarLayout = RequiredViews.find(R.id.collapsingToolbarLayout, view);
        IntertopHeaderView headerView = RequiredViews.find(R.id.headerView, view);
        SwipeRefreshLayout swipeRefreshLayout = RequiredViews.find(R.id.swipeRefreshLayout, view);
        RecyclerView ordersRecycleView = RequiredViews.find(R.id.ordersRecycleView, view);
        AppCompatTextView appCompatTextView2 = RequiredViews.find(R.id.appCompatTextView2, view);
        // The include's id is looked up first, then the found view is bound as the progress
        // layout's root, so the include must keep that id in the layout.
        ProgressLayoutBinding includedProgressBinding = ProgressLayoutBinding.bind(RequiredViews.find(R.id.includedProgressBinding, view));
        return new FragmentOrdersBinding((CoordinatorLayout) view, collapsingToolbarLayout, headerView, swipeRefreshLayout, ordersRecycleView, appCompatTextView2, includedProgressBinding);
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
