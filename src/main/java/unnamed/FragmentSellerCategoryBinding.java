/*
 * Wraps one fragment_seller_category inflation: the CoordinatorLayout root, the category tabs, a
 * shimmer loading view, the back icon, a categories RecyclerView, a ShimmerRecyclerView list and
 * the title. The inflate overloads create the tree and hand it to bind. bind leaves every lookup
 * and the construction of the binding to BindingFactory. getRoot returns the stored root typed as
 * View.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.cooltechworks.views.shimmer.ShimmerRecyclerView;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.tabs.TabLayout;

import ua.callelix.intertop.R;

/**
 * The views of fragment_seller_category: the seller's category tabs, the loading shimmer, the back
 * button, the two lists (categories, subcategories) and the title.
 */
public final class FragmentSellerCategoryBinding implements ViewBinding {
    @NonNull
    public final CoordinatorLayout root;
    @NonNull
    public final TabLayout categoryTabs;
    @NonNull
    public final ShimmerFrameLayout progressView;
    @NonNull
    public final AppCompatImageView back;
    @NonNull
    public final RecyclerView categoriesList;
    @NonNull
    public final ShimmerRecyclerView list;
    @NonNull
    public final AppCompatTextView title;

    public FragmentSellerCategoryBinding(@NonNull CoordinatorLayout root, @NonNull TabLayout categoryTabs, @NonNull ShimmerFrameLayout progressView, @NonNull AppCompatImageView back, @NonNull RecyclerView categoriesList, @NonNull ShimmerRecyclerView list, @NonNull AppCompatTextView title) {
        this.root = root;
        this.categoryTabs = categoryTabs;
        this.progressView = progressView;
        this.back = back;
        this.categoriesList = categoriesList;
        this.list = list;
        this.title = title;
    }

    @NonNull
    public static FragmentSellerCategoryBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the root's layout_ attributes are dropped and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSellerCategoryBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent is not marked @Nullable, but the one-argument overload passes null. That works
        // only because attachToParent is false there; with true, parent must be non-null.
        View view = inflater.inflate(R.layout.fragment_seller_category, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Finds each view by its id under [view], as BindingFactory does; a missing one stops binding.
     */
    @NonNull
    public static FragmentSellerCategoryBinding bind(@NonNull View view) {
        // All lookups and the failure handling live in BindingFactory; this method adds no checks
        // of its own.
        return BindingFactory.INSTANCE.invoke(view);
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
