/*
 * Wraps one fragment_seller_reviews inflation under a LinearLayout root: the back icon, the title,
 * a sort RecyclerView, a SwipeRefreshLayout and the reviews RecyclerView. inflate creates the
 * tree, and bind checks the five children nested one inside another in that order. Unlike the
 * bindings that use ErrorLogger, a missing view here ends in a thrown NullPointerException that
 * names the first id not found.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import ua.callelix.intertop.R;

/**
 * The views of fragment_seller_reviews that the seller's reviews screen binds.
 */
public final class FragmentSellerReviewsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final AppCompatImageView back;
    @NonNull
    public final AppCompatTextView title;
    @NonNull
    public final RecyclerView sort;
    @NonNull
    public final SwipeRefreshLayout refresh;
    @NonNull
    public final RecyclerView reviews;

    /**
     * sort and reviews are both RecyclerView, so swapping them still compiles. The argument order
     * is back, title, sort, refresh, reviews.
     */
    public FragmentSellerReviewsBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView back, @NonNull AppCompatTextView title, @NonNull RecyclerView sort, @NonNull SwipeRefreshLayout refresh, @NonNull RecyclerView reviews) {
        this.rootView = rootView;
        this.back = back;
        this.title = title;
        this.sort = sort;
        this.refresh = refresh;
        this.reviews = reviews;
    }

    @NonNull
    public static FragmentSellerReviewsBinding inflate(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // parent only supplies layout params, and attaching is done by hand. viewGroup must be
        // non-null when attachToParent is true.
        View inflate = layoutInflater.inflate(R.layout.fragment_seller_reviews, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static FragmentSellerReviewsBinding bind(@NonNull View view) {
        // i follows the lookup in progress. Example: back, title and sort are found but refresh is
        // missing, so i is R.id.refresh and the exception message ends with id/refresh.
        int i = R.id.back;
        AppCompatImageView back = (AppCompatImageView) ViewFinder.findChildViewById(i, view);
        if (back != null) {
            i = R.id.title;
            AppCompatTextView title = (AppCompatTextView) ViewFinder.findChildViewById(i, view);
            if (title != null) {
                i = R.id.sort;
                RecyclerView sort = (RecyclerView) ViewFinder.findChildViewById(i, view);
                if (sort != null) {
                    i = R.id.refresh;
                    SwipeRefreshLayout refresh = (SwipeRefreshLayout) ViewFinder.findChildViewById(i, view);
                    if (refresh != null) {
                        i = R.id.reviews;
                        RecyclerView reviews = (RecyclerView) ViewFinder.findChildViewById(i, view);
                        if (reviews != null) {
                            return new FragmentSellerReviewsBinding((LinearLayout) view, back, title, sort, refresh, reviews);
                        }
                    }
                }
            }
        }
        // The failure is thrown rather than returned, so bind never hands back null.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
