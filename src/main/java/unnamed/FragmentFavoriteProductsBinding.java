/*
 * Inflates the favorite-products layout and collects its twelve views, root included, into one
 * immutable holder. Both inflate overloads end in bind, which looks up the eleven child views by
 * id in a fixed order and stops at the first one missing, reporting its resource name through
 * ErrorLogger.fail. The layout root itself is kept private and reached only through getRoot, typed
 * as ConstraintLayout.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.tabs.TabLayout;

import ua.callelix.intertop.R;

/**
 * Holds the views of one layout inflation; every field is non-null and fixed at construction.
 */
public final class FragmentFavoriteProductsBinding implements ViewBinding {
    @NonNull
    public final AppCompatButton actionButton;
    @NonNull
    public final Group contentGroup;
    @NonNull
    public final AppCompatTextView errorView;
    @NonNull
    public final AppCompatImageView headerImage;
    @NonNull
    public final RecyclerView productsList;
    @NonNull
    public final ContentLoadingProgressBar progressView;
    /**
     * The inflated layout root; it is private, so callers reach it only through getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final AppCompatButton secondaryActionButton;
    @NonNull
    public final AppCompatTextView subtitle;
    @NonNull
    public final SwipeRefreshLayout swipeRefresh;
    @NonNull
    public final AppCompatTextView title;
    @NonNull
    public final TabLayout wishlistTabs;

    /**
     * Stores each argument unchanged and does no lookup, so bind is the path that checks the views
     * exist.
     */
    public FragmentFavoriteProductsBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView headerImage, @NonNull AppCompatTextView title, @NonNull AppCompatTextView subtitle, @NonNull AppCompatButton actionButton, @NonNull AppCompatButton secondaryActionButton, @NonNull TabLayout wishlistTabs, @NonNull SwipeRefreshLayout swipeRefresh, @NonNull RecyclerView productsList, @NonNull ContentLoadingProgressBar progressView, @NonNull AppCompatTextView errorView, @NonNull Group contentGroup) {
        this.rootView = rootView;
        this.headerImage = headerImage;
        this.title = title;
        this.subtitle = subtitle;
        this.actionButton = actionButton;
        this.secondaryActionButton = secondaryActionButton;
        this.wishlistTabs = wishlistTabs;
        this.swipeRefresh = swipeRefresh;
        this.productsList = productsList;
        this.progressView = progressView;
        this.errorView = errorView;
        this.contentGroup = contentGroup;
    }

    @NonNull
    public static FragmentFavoriteProductsBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Inflates without a parent, so the root gets no layout params from a container and is not
        // attached anywhere.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static FragmentFavoriteProductsBinding inflate(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Always inflates with attach false, so the inflater uses viewGroup only to build layout
        // params; attaching, when asked, is done by addView below, which needs a non-null
        // viewGroup.
        View inflate = layoutInflater.inflate(R.layout.fragment_favorite_products, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        // bind runs after any attach, so a missing view is reported with the root already added to
        // viewGroup.
        return bind(inflate);
    }

    @NonNull
    public static FragmentFavoriteProductsBinding bind(@NonNull View view) {
        // i always holds the id of the lookup in progress, so when a check fails the message below
        // names that id; the nesting means the first absent view, in this order, ends the search.
        int i = R.id.headerImage;
        AppCompatImageView headerImage = (AppCompatImageView) ViewFinder.findChildViewById(i, view);
        if (headerImage != null) {
            i = R.id.title;
            AppCompatTextView title = (AppCompatTextView) ViewFinder.findChildViewById(i, view);
            if (title != null) {
                i = R.id.subtitle;
                AppCompatTextView subtitle = (AppCompatTextView) ViewFinder.findChildViewById(i, view);
                if (subtitle != null) {
                    i = R.id.actionButton;
                    AppCompatButton actionButton = (AppCompatButton) ViewFinder.findChildViewById(i, view);
                    if (actionButton != null) {
                        i = R.id.secondaryActionButton;
                        AppCompatButton secondaryActionButton = (AppCompatButton) ViewFinder.findChildViewById(i, view);
                        if (secondaryActionButton != null) {
                            i = R.id.wishlistTabs;
                            TabLayout wishlistTabs = (TabLayout) ViewFinder.findChildViewById(i, view);
                            if (wishlistTabs != null) {
                                i = R.id.swipeRefresh;
                                SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) ViewFinder.findChildViewById(i, view);
                                if (swipeRefresh != null) {
                                    i = R.id.productsList;
                                    RecyclerView productsList = (RecyclerView) ViewFinder.findChildViewById(i, view);
                                    if (productsList != null) {
                                        i = R.id.progressView;
                                        ContentLoadingProgressBar progressView = (ContentLoadingProgressBar) ViewFinder.findChildViewById(i, view);
                                        if (progressView != null) {
                                            i = R.id.errorView;
                                            AppCompatTextView errorView = (AppCompatTextView) ViewFinder.findChildViewById(i, view);
                                            if (errorView != null) {
                                                i = R.id.contentGroup;
                                                Group contentGroup = (Group) ViewFinder.findChildViewById(i, view);
                                                if (contentGroup != null) {
                                                    // Reached only when all eleven lookups succeeded;
                                                    // the cast requires the passed view to be a
                                                    // ConstraintLayout and throws ClassCastException
                                                    // otherwise.
                                                    return new FragmentFavoriteProductsBinding((ConstraintLayout) view, headerImage, title, subtitle, actionButton, secondaryActionButton, wishlistTabs, swipeRefresh, productsList, progressView, errorView, contentGroup);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup returned null; i still holds that id, so if headerImage and
        // title exist but subtitle does not, the message ends with the resource name of
        // R.id.subtitle.
        ErrorLogger.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
        // Reached only if ErrorLogger.fail returns; the caller then receives null.
        return null;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        // Returns the root typed as ConstraintLayout, narrower than the View declared by
        // ViewBinding.
        return rootView;
    }
}
