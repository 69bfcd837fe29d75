/*
 * Inflates or wraps the navigation activity's layout and keeps typed references to its loading
 * animation, bottom navigation bar and view pager. Both inflate overloads end in bind. Bind checks
 * six child ids in a fixed order and builds the binding only when all are present, reporting the
 * first absent one by its resource name. The view passed to bind is cast to CoordinatorLayout and
 * kept as root.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import ua.callelix.intertop.R;

/**
 * The views of activity_navigation that NavigationActivity keeps. The two FrameLayouts and the
 * welcome animation are required to be present but are looked up by id where used.
 */
public final class ActivityNavigationBinding implements ViewBinding {
    @NonNull
    public final CoordinatorLayout root;
    @NonNull
    public final LottieAnimationView loadingView;
    @NonNull
    public final BottomNavigationView bottomNavigation;
    @NonNull
    public final ViewPager2 viewPager;

    public ActivityNavigationBinding(@NonNull CoordinatorLayout root, @NonNull LottieAnimationView loadingView, @NonNull BottomNavigationView bottomNavigation, @NonNull ViewPager2 viewPager) {
        this.root = root;
        this.loadingView = loadingView;
        this.bottomNavigation = bottomNavigation;
        this.viewPager = viewPager;
    }

    @NonNull
    public static ActivityNavigationBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Inflating with no parent means the layout root's own layout parameters are not resolved
        // against any container.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ActivityNavigationBinding inflate(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Always inflates with attachToParent false and adds the view itself afterwards, so bind
        // gets the layout's own root rather than viewGroup; with attachToParent true a null
        // viewGroup makes addView throw NullPointerException.
        View inflate = layoutInflater.inflate(R.layout.activity_navigation, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static ActivityNavigationBinding bind(@NonNull View view) {
        // i always holds the id being checked, so when a nested check fails it names exactly the
        // first missing view for the message below.
        int i = R.id.navigationContainer;
        if (ViewFinder.findChildViewById(i, view) != null) {
            i = R.id.loadingView;
            LottieAnimationView loadingView = (LottieAnimationView) ViewFinder.findChildViewById(i, view);
            if (loadingView != null) {
                i = R.id.bottomNavigation;
                BottomNavigationView bottomNavigation = (BottomNavigationView) ViewFinder.findChildViewById(i, view);
                if (bottomNavigation != null) {
                    i = R.id.overlay;
                    if (ViewFinder.<FrameLayout>findChildViewById(i, view) != null) {
                        i = R.id.viewPager;
                        ViewPager2 viewPager = (ViewPager2) ViewFinder.findChildViewById(i, view);
                        if (viewPager != null) {
                            i = R.id.welcomeAnimation;
                            if (ViewFinder.findChildViewById(i, view) != null) {
                                return new ActivityNavigationBinding((CoordinatorLayout) view, loadingView, bottomNavigation, viewPager);
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the six lookups returned null; getResourceName turns the stored
        // id into its readable resource name.
        ErrorLogger.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
        return null;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
