/*
 * Wraps an inflated fragment_loyalty_program tree in a holder of typed view references, so screen
 * code can reach them without its own lookups. Either inflate overload builds the tree and hands
 * its root to bind, and bind can also be called on a tree inflated elsewhere. bind resolves the
 * children one id at a time through RequiredViews.find and wraps the card's subtree in its own
 * LoyaltyCardBinding. getRoot returns the same root object that bind was given.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import com.airbnb.lottie.LottieAnimationView;
import ua.callelix.intertop.R;

/**
 * The views of fragment_loyalty_program: the toolbar with its menu button, the card, the back and
 * clear rows, the promo sections under a pull-to-refresh and the unlock animation.
 */
public final class FragmentLoyaltyProgramBinding implements ViewBinding {
    @NonNull
    public final FrameLayout root;
    @NonNull
    public final LinearLayout toolbar;
    @NonNull
    public final AppCompatImageView menuButton;
    @NonNull
    public final LoyaltyCardBinding loyaltyCard;
    @NonNull
    public final LinearLayout backLayout;
    @NonNull
    public final LinearLayout clearLayout;
    @NonNull
    public final SwipeRefreshLayout swipeRefresh;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final LottieAnimationView animation;

    public FragmentLoyaltyProgramBinding(@NonNull FrameLayout root, @NonNull LinearLayout toolbar, @NonNull AppCompatImageView menuButton, @NonNull LoyaltyCardBinding loyaltyCard, @NonNull LinearLayout backLayout, @NonNull LinearLayout clearLayout, @NonNull SwipeRefreshLayout swipeRefresh, @NonNull RecyclerView recyclerView, @NonNull LottieAnimationView animation) {
        this.root = root;
        this.toolbar = toolbar;
        this.menuButton = menuButton;
        this.loyaltyCard = loyaltyCard;
        this.backLayout = backLayout;
        this.clearLayout = clearLayout;
        this.swipeRefresh = swipeRefresh;
        this.recyclerView = recyclerView;
        this.animation = animation;
    }

    @NonNull
    public static FragmentLoyaltyProgramBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with no parent, so the root is not attached and gets no
        // layout params generated from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentLoyaltyProgramBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build layout params for the new
        // root from the parent's type while leaving it detached; attaching is done below instead,
        // and parent must then be non-null or addView throws a NullPointerException.
        View view = inflater.inflate(R.layout.fragment_loyalty_program, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Finds each view by its id under [view]; a missing one stops binding.
     */
    @NonNull
    public static FragmentLoyaltyProgramBinding bind(@NonNull View view) {
        LinearLayout toolbar = RequiredViews.find(R.id.toolbar, view);
        AppCompatImageView menuButton = RequiredViews.find(R.id.menuButton, view);
        // The view found under the loyaltyCard id is handed to LoyaltyCardBinding.bind, so the
        // field holds a nested binding for that subtree rather than a plain view.
        LoyaltyCardBinding loyaltyCard = LoyaltyCardBinding.bind(RequiredViews.find(R.id.loyaltyCard, view));
        LinearLayout backLayout = RequiredViews.find(R.id.backLayout, view);
        LinearLayout clearLayout = RequiredViews.find(R.id.clearLayout, view);
        SwipeRefreshLayout swipeRefresh = RequiredViews.find(R.id.swipeRefresh, view);
        RecyclerView recyclerView = RequiredViews.find(R.id.recyclerView, view);
        LottieAnimationView animation = RequiredViews.find(R.id.animation, view);
        // The root is cast to FrameLayout only after every lookup above has run, and a tree whose
        // top view is another type throws a ClassCastException here.
        return new FragmentLoyaltyProgramBinding((FrameLayout) view, toolbar, menuButton, loyaltyCard, backLayout, clearLayout, swipeRefresh, recyclerView, animation);
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
