/*
 * Holds typed references to the seventeen views of the cart layout, so the fragment can reach them
 * without lookups of its own. inflate builds the layout and hands its root to bind. bind looks up
 * each child by id in a fixed order. It then either builds the binding from all of them or reports
 * the first id it could not find. Every field is final and set once in the constructor, so a
 * binding always refers to the one view tree it was made from.
 */
package ua.callelix.intertop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import ua.callelix.intertop.R;
import ua.callelix.intertop.ui.product.views.AdditionalItemsLayout;
import ua.callelix.intertop.ui.product.views.RecommendationLayout;
import unnamed.CartTotalPriceView;
import unnamed.ErrorLogger;
import unnamed.ViewFinder;

/**
 * View binding of fragment_cart: the cart tab: header, seller groups, totals, recommendations and the checkout bar.
 */
public final class FragmentCartBinding implements ViewBinding {
    /**
     * The layout's root view itself, which getRoot returns; bind casts the passed view to
     * CoordinatorLayout rather than looking it up.
     */
    @NonNull
    public final CoordinatorLayout rootView;

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final CollapsingToolbarLayout collapsingToolbar;

    @NonNull
    public final AppCompatImageView headerImage;

    @NonNull
    public final AppCompatTextView toolbarTitle;

    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final AppCompatTextView descriptionText;

    @NonNull
    public final LinearLayout sellersContainer;

    @NonNull
    public final LinearLayout summaryBlock;

    @NonNull
    public final CartTotalPriceView totalPrice;

    @NonNull
    public final RecommendationLayout recommendLayout;

    @NonNull
    public final AdditionalItemsLayout additionalItems;

    @NonNull
    public final ProgressBar loadingAnimation;

    @NonNull
    public final LinearLayout bottomBar;

    @NonNull
    public final LinearLayout priceBlock;

    @NonNull
    public final AppCompatButton checkoutButton;

    /**
     * Takes views already resolved by bind and checks nothing itself, so a caller that builds a
     * binding directly must pass the views of one inflated layout.
     */
    public FragmentCartBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBar, @NonNull CollapsingToolbarLayout collapsingToolbar, @NonNull AppCompatImageView headerImage, @NonNull AppCompatTextView toolbarTitle, @NonNull SwipeRefreshLayout swipeRefresh, @NonNull NestedScrollView scrollView, @NonNull AppCompatTextView descriptionText, @NonNull LinearLayout sellersContainer, @NonNull LinearLayout summaryBlock, @NonNull CartTotalPriceView totalPrice, @NonNull RecommendationLayout recommendLayout, @NonNull AdditionalItemsLayout additionalItems, @NonNull ProgressBar loadingAnimation, @NonNull LinearLayout bottomBar, @NonNull LinearLayout priceBlock, @NonNull AppCompatButton checkoutButton) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.collapsingToolbar = collapsingToolbar;
        this.headerImage = headerImage;
        this.toolbarTitle = toolbarTitle;
        this.swipeRefresh = swipeRefresh;
        this.scrollView = scrollView;
        this.descriptionText = descriptionText;
        this.sellersContainer = sellersContainer;
        this.summaryBlock = summaryBlock;
        this.totalPrice = totalPrice;
        this.recommendLayout = recommendLayout;
        this.additionalItems = additionalItems;
        this.loadingAnimation = loadingAnimation;
        this.bottomBar = bottomBar;
        this.priceBlock = priceBlock;
        this.checkoutButton = checkoutButton;
    }

    @NonNull
    @Override
    public CoordinatorLayout getRoot() {
        // Returns the same CoordinatorLayout on every call; the ViewBinding contract is met with
        // this narrower return type.
        return rootView;
    }

    @NonNull
    public static FragmentCartBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater ignores the layout params declared on the root element; use
        // the three-argument form when the parent is known.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentCartBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent goes to the inflater as false: with true and a non-null parent, the
        // inflater returns the parent rather than the layout root, and bind would then search the
        // wrong view. The parent is still passed so the root's XML layout params are built for it.
        View root = inflater.inflate(R.layout.fragment_cart, parent, false);
        // Attaching is done by hand after inflation; a null parent with attachToParent true makes
        // parent.addView throw a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs after attaching, so a failed lookup leaves the root already added to
        // parent.
        return bind(root);
    }

    @NonNull
    public static FragmentCartBinding bind(@NonNull View rootView) {
        // id names the view being looked up, so the failure message names the first missing one.
        int id;
        // Each lookup sets id first and breaks out of this block on null, which skips the return
        // at its end and drops to the failure report. For example, if the layout lacks scrollView,
        // the five lookups before it succeed, id is left as R.id.scrollView, and that name is
        // reported.
        missingId: {
            id = R.id.appBar;
            AppBarLayout appBar = ViewFinder.findChildViewById(id, rootView);
            if (appBar == null) {
                break missingId;
            }
            id = R.id.collapsingToolbar;
            CollapsingToolbarLayout collapsingToolbar = ViewFinder.findChildViewById(id, rootView);
            if (collapsingToolbar == null) {
                break missingId;
            }
            id = R.id.headerImage;
            AppCompatImageView headerImage = ViewFinder.findChildViewById(id, rootView);
            if (headerImage == null) {
                break missingId;
            }
            id = R.id.toolbarTitle;
            AppCompatTextView toolbarTitle = ViewFinder.findChildViewById(id, rootView);
            if (toolbarTitle == null) {
                break missingId;
            }
            id = R.id.swipeRefresh;
            SwipeRefreshLayout swipeRefresh = ViewFinder.findChildViewById(id, rootView);
            if (swipeRefresh == null) {
                break missingId;
            }
            id = R.id.scrollView;
            NestedScrollView scrollView = ViewFinder.findChildViewById(id, rootView);
            if (scrollView == null) {
                break missingId;
            }
            id = R.id.descriptionText;
            AppCompatTextView descriptionText = ViewFinder.findChildViewById(id, rootView);
            if (descriptionText == null) {
                break missingId;
            }
            id = R.id.sellersContainer;
            LinearLayout sellersContainer = ViewFinder.findChildViewById(id, rootView);
            if (sellersContainer == null) {
                break missingId;
            }
            id = R.id.summaryBlock;
            LinearLayout summaryBlock = ViewFinder.findChildViewById(id, rootView);
            if (summaryBlock == null) {
                break missingId;
            }
            id = R.id.totalPrice;
            CartTotalPriceView totalPrice = ViewFinder.findChildViewById(id, rootView);
            if (totalPrice == null) {
                break missingId;
            }
            id = R.id.recommendLayout;
            RecommendationLayout recommendLayout = ViewFinder.findChildViewById(id, rootView);
            if (recommendLayout == null) {
                break missingId;
            }
            id = R.id.additionalItems;
            AdditionalItemsLayout additionalItems = ViewFinder.findChildViewById(id, rootView);
            if (additionalItems == null) {
                break missingId;
            }
            id = R.id.loadingAnimation;
            ProgressBar loadingAnimation = ViewFinder.findChildViewById(id, rootView);
            if (loadingAnimation == null) {
                break missingId;
            }
            id = R.id.bottomBar;
            LinearLayout bottomBar = ViewFinder.findChildViewById(id, rootView);
            if (bottomBar == null) {
                break missingId;
            }
            id = R.id.priceBlock;
            LinearLayout priceBlock = ViewFinder.findChildViewById(id, rootView);
            if (priceBlock == null) {
                break missingId;
            }
            id = R.id.checkoutButton;
            AppCompatButton checkoutButton = ViewFinder.findChildViewById(id, rootView);
            if (checkoutButton == null) {
                break missingId;
            }
            // Reached only when all sixteen child lookups returned a view; the root is cast, so a
            // layout whose root is not a CoordinatorLayout throws ClassCastException here.
            return new FragmentCartBinding((CoordinatorLayout) rootView, appBar, collapsingToolbar, headerImage, toolbarTitle, swipeRefresh, scrollView, descriptionText, sellersContainer, summaryBlock, totalPrice, recommendLayout, additionalItems, loadingAnimation, bottomBar, priceBlock, checkoutButton);
        }
        // getResourceName turns the int id back into its full name in package:type/entry form, for
        // example ending in id/checkoutButton, so the message is readable.
        ErrorLogger.fail("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        // Reached only if the fail call returns rather than ending the flow.
        return null;
    }
}
