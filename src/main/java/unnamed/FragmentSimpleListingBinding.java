/*
 * Wraps one fragment_simple_listing inflation under a ConstraintLayout root: the back button, the
 * title, a ListingGenderView, a horizontal scroll view, the filter and sort buttons, the product
 * RecyclerView and a shimmer placeholder. inflate creates the tree, and bind looks up the eight
 * children through ViewFinder in declaration order, stopping at the first that is missing. The
 * binding is built only when all eight are found; otherwise the missing id's resource name goes to
 * ErrorLogger.fail.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.facebook.shimmer.ShimmerFrameLayout;
import ua.callelix.intertop.R;
import ua.callelix.intertop.ui.catalog.shopping.listing.ListingGenderView;

/**
 * Views of fragment_simple_listing: a product grid under a title.
 */
public final class FragmentSimpleListingBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final AppCompatImageView backButton;
    @NonNull
    public final AppCompatTextView titleText;
    @NonNull
    public final ListingGenderView genderView;
    @NonNull
    public final HorizontalScrollView scrollView;
    @NonNull
    public final AppCompatTextView filterButton;
    @NonNull
    public final AppCompatTextView sortButton;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final ShimmerFrameLayout shimmerLayout;

    /**
     * filterButton and sortButton are both AppCompatTextView, so swapping them compiles but binds
     * each field to the other's view.
     */
    public FragmentSimpleListingBinding(@NonNull ConstraintLayout root, @NonNull AppCompatImageView backButton, @NonNull AppCompatTextView titleText, @NonNull ListingGenderView genderView, @NonNull HorizontalScrollView scrollView, @NonNull AppCompatTextView filterButton, @NonNull AppCompatTextView sortButton, @NonNull RecyclerView recyclerView, @NonNull ShimmerFrameLayout shimmerLayout) {
        this.root = root;
        this.backButton = backButton;
        this.titleText = titleText;
        this.genderView = genderView;
        this.scrollView = scrollView;
        this.filterButton = filterButton;
        this.sortButton = sortButton;
        this.recyclerView = recyclerView;
        this.shimmerLayout = shimmerLayout;
    }

    @NonNull
    public static FragmentSimpleListingBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // No parent is given, so the root's layout_ attributes are dropped and the view is not
        // attached.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static FragmentSimpleListingBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params, and attaching is done by hand. parent must be
        // non-null when attachToParent is true.
        View view = layoutInflater.inflate(R.layout.fragment_simple_listing, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Looks each view up by its id under the given root; a missing view fails with the id's name.
     */
    @NonNull
    public static FragmentSimpleListingBinding bind(@NonNull View view) {
        // The 0 is never reported: id is set before every lookup, so each break leaves it on the
        // id that just failed.
        int id = 0;
        missingId:
        {
            id = R.id.backButton;
            AppCompatImageView backButton = ViewFinder.findChildViewById(id, view);
            if (backButton == null) {
                break missingId;
            }
            id = R.id.titleText;
            AppCompatTextView titleText = ViewFinder.findChildViewById(id, view);
            if (titleText == null) {
                break missingId;
            }
            id = R.id.genderView;
            // A view with this id but of another class throws ClassCastException at this
            // assignment instead of producing the missing-view message.
            ListingGenderView genderView = ViewFinder.findChildViewById(id, view);
            if (genderView == null) {
                break missingId;
            }
            id = R.id.scrollView;
            HorizontalScrollView scrollView = ViewFinder.findChildViewById(id, view);
            if (scrollView == null) {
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
            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewFinder.findChildViewById(id, view);
            if (recyclerView == null) {
                break missingId;
            }
            // Example: only shimmerLayout is missing. Seven lookups succeed, id ends at
            // R.id.shimmerLayout, and the message ends with id/shimmerLayout.
            id = R.id.shimmerLayout;
            ShimmerFrameLayout shimmerLayout = ViewFinder.findChildViewById(id, view);
            if (shimmerLayout == null) {
                break missingId;
            }
            // Throws ClassCastException if the layout's root element is not a ConstraintLayout.
            return new FragmentSimpleListingBinding((ConstraintLayout) view, backButton, titleText, genderView, scrollView, filterButton, sortButton, recyclerView, shimmerLayout);
        }
        ErrorLogger.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        return null;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
