/*
 * Inflates the viewed-products layout and keeps its nine views, root included, in one immutable
 * holder. inflate hands the new view to bind, which finds the eight children by id in a set order,
 * back first and emptyText last, and stops at the first absent one, naming its id through
 * ErrorLogger.fail. The root is kept private and returned by getRoot as a ConstraintLayout.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import ua.callelix.intertop.R;

/**
 * Holds the views of one layout inflation; every field is non-null and fixed at construction.
 */
public final class FragmentFavoriteViewedBinding implements ViewBinding {
    @NonNull
    public final AppCompatImageView back;
    @NonNull
    public final AppCompatButton clearButton;
    @NonNull
    public final AppCompatTextView description;
    @NonNull
    public final AppCompatTextView emptyText;
    @NonNull
    public final AppCompatImageView headerImage;
    @NonNull
    public final RecyclerView productsList;
    /**
     * Layout root; private, so it is reached only through getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final SwipeRefreshLayout swipeRefresh;
    @NonNull
    public final AppCompatTextView title;

    /**
     * Stores the views as given; presence is checked in bind, not here.
     */
    public FragmentFavoriteViewedBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView back, @NonNull AppCompatImageView headerImage, @NonNull AppCompatTextView title, @NonNull AppCompatTextView description, @NonNull AppCompatButton clearButton, @NonNull SwipeRefreshLayout swipeRefresh, @NonNull RecyclerView productsList, @NonNull AppCompatTextView emptyText) {
        this.rootView = rootView;
        this.back = back;
        this.headerImage = headerImage;
        this.title = title;
        this.description = description;
        this.clearButton = clearButton;
        this.swipeRefresh = swipeRefresh;
        this.productsList = productsList;
        this.emptyText = emptyText;
    }

    @NonNull
    public static FragmentFavoriteViewedBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // No parent: the root gets no layout params from a container and is not attached.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static FragmentFavoriteViewedBinding inflate(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Attach is always false here; viewGroup only supplies layout params, and the attach is
        // done below by addView, which needs viewGroup to be non-null when attachToParent is true.
        View inflate = layoutInflater.inflate(R.layout.fragment_favorite_viewed, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static FragmentFavoriteViewedBinding bind(@NonNull View view) {
        // i tracks the id being looked up, so the failure message names the first missing view; if
        // back is missing, nothing else is looked up.
        int i = R.id.back;
        AppCompatImageView back = (AppCompatImageView) ViewFinder.findChildViewById(i, view);
        if (back != null) {
            i = R.id.headerImage;
            AppCompatImageView headerImage = (AppCompatImageView) ViewFinder.findChildViewById(i, view);
            if (headerImage != null) {
                i = R.id.title;
                AppCompatTextView title = (AppCompatTextView) ViewFinder.findChildViewById(i, view);
                if (title != null) {
                    i = R.id.description;
                    AppCompatTextView description = (AppCompatTextView) ViewFinder.findChildViewById(i, view);
                    if (description != null) {
                        i = R.id.clearButton;
                        AppCompatButton clearButton = (AppCompatButton) ViewFinder.findChildViewById(i, view);
                        if (clearButton != null) {
                            i = R.id.swipeRefresh;
                            SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) ViewFinder.findChildViewById(i, view);
                            if (swipeRefresh != null) {
                                i = R.id.productsList;
                                RecyclerView productsList = (RecyclerView) ViewFinder.findChildViewById(i, view);
                                if (productsList != null) {
                                    i = R.id.emptyText;
                                    AppCompatTextView emptyText = (AppCompatTextView) ViewFinder.findChildViewById(i, view);
                                    if (emptyText != null) {
                                        // All eight found; the cast requires the bound view to be
                                        // a ConstraintLayout, else ClassCastException.
                                        return new FragmentFavoriteViewedBinding((ConstraintLayout) view, back, headerImage, title, description, clearButton, swipeRefresh, productsList, emptyText);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached from any failed check; with back, headerImage and title present but description
        // absent, i is R.id.description and its resource name is reported.
        ErrorLogger.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
        // Reached only if ErrorLogger.fail returns; the caller then gets null.
        return null;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        // Returns the root as ConstraintLayout, narrower than ViewBinding's View.
        return rootView;
    }
}
