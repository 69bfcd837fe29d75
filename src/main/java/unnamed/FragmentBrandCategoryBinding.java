/*
 * Holds typed references to the views of the fragment_brand_category layout: a CoordinatorLayout
 * root with an app bar, a header frame, images, text views, a TabLayout and a ViewPager. Both
 * inflate overloads build the layout and pass its root to bind. bind looks up all nine child views
 * by id in a fixed order and builds the binding only when every one is found. getRoot then returns
 * the same CoordinatorLayout that bind cast from the inflated view.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import ua.callelix.intertop.R;

/**
 * Views of fragment_brand_category: a brand's header and its catalogue by gender.
 */
public final class FragmentBrandCategoryBinding implements ViewBinding {
    /**
     * The view handed to bind, kept as the binding's root and returned by getRoot; unlike the
     * other fields it is never looked up by id.
     */
    @NonNull
    public final CoordinatorLayout root;
    @NonNull
    public final AppBarLayout appbar;
    @NonNull
    public final FrameLayout headerLayout;
    @NonNull
    public final AppCompatImageView headerImage;
    @NonNull
    public final LinearLayout titleLayout;
    @NonNull
    public final AppCompatTextView headerText;
    @NonNull
    public final AppCompatImageView filter;
    @NonNull
    public final AppCompatTextView badgeCount;
    @NonNull
    public final TabLayout tabs;
    @NonNull
    public final ViewPager pager;

    /**
     * Stores each view as given without checking it; only bind guarantees that every argument was
     * actually found in the layout.
     */
    public FragmentBrandCategoryBinding(@NonNull CoordinatorLayout root, @NonNull AppBarLayout appbar, @NonNull FrameLayout headerLayout, @NonNull AppCompatImageView headerImage, @NonNull LinearLayout titleLayout, @NonNull AppCompatTextView headerText, @NonNull AppCompatImageView filter, @NonNull AppCompatTextView badgeCount, @NonNull TabLayout tabs, @NonNull ViewPager pager) {
        this.root = root;
        this.appbar = appbar;
        this.headerLayout = headerLayout;
        this.headerImage = headerImage;
        this.titleLayout = titleLayout;
        this.headerText = headerText;
        this.filter = filter;
        this.badgeCount = badgeCount;
        this.tabs = tabs;
        this.pager = pager;
    }

    @NonNull
    public static FragmentBrandCategoryBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static FragmentBrandCategoryBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that LayoutInflater returns the layout's own root rather than
        // parent, which is the view bind needs; parent still supplies layout params when present.
        View view = layoutInflater.inflate(R.layout.fragment_brand_category, parent, false);
        // When attachToParent is true, parent must be non-null, because the view is added to it
        // here by hand.
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Looks each view up by its id under the given root; a missing view fails with the id's name.
     */
    @NonNull
    public static FragmentBrandCategoryBinding bind(@NonNull View view) {
        // The starting 0 is never reported: every break below comes after id has been set to the
        // view being looked up.
        int id = 0;
        missingId:
        {
            // Lookups run in this order and stop at the first miss; for example, if appbar and
            // headerLayout exist but headerImage does not, id stays at R.id.headerImage and the
            // message names that id.
            id = R.id.appbar;
            AppBarLayout appbar = ViewFinder.findChildViewById(id, view);
            if (appbar == null) {
                break missingId;
            }
            id = R.id.headerLayout;
            FrameLayout headerLayout = ViewFinder.findChildViewById(id, view);
            if (headerLayout == null) {
                break missingId;
            }
            id = R.id.headerImage;
            AppCompatImageView headerImage = ViewFinder.findChildViewById(id, view);
            if (headerImage == null) {
                break missingId;
            }
            id = R.id.titleLayout;
            LinearLayout titleLayout = ViewFinder.findChildViewById(id, view);
            if (titleLayout == null) {
                break missingId;
            }
            id = R.id.headerText;
            AppCompatTextView headerText = ViewFinder.findChildViewById(id, view);
            if (headerText == null) {
                break missingId;
            }
            id = R.id.filter;
            AppCompatImageView filter = ViewFinder.findChildViewById(id, view);
            if (filter == null) {
                break missingId;
            }
            id = R.id.badgeCount;
            AppCompatTextView badgeCount = ViewFinder.findChildViewById(id, view);
            if (badgeCount == null) {
                break missingId;
            }
            id = R.id.tabs;
            TabLayout tabs = ViewFinder.findChildViewById(id, view);
            if (tabs == null) {
                break missingId;
            }
            id = R.id.pager;
            ViewPager pager = ViewFinder.findChildViewById(id, view);
            if (pager == null) {
                break missingId;
            }
            // The cast requires the inflated root itself to be a CoordinatorLayout; any other root
            // type throws ClassCastException here.
            return new FragmentBrandCategoryBinding((CoordinatorLayout) view, appbar, headerLayout, headerImage, titleLayout, headerText, filter, badgeCount, tabs, pager);
        }
        // Reached only through a break; getResourceName turns the last id tried into its resource
        // name for the message.
        ErrorLogger.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        return null;
    }

    @NonNull
    @Override
    public CoordinatorLayout getRoot() {
        return root;
    }
}
