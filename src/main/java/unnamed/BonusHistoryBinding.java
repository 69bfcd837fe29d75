/*
 * Holds the bonus history screen's views after BonusHistoryBindingFactory has found them, so code
 * such as BonusEmptyState reads each view by field. The factory passes the views to the
 * constructor in one fixed order. The constructor stores them and takes the root from
 * swipeRefresh's parent, and getRoot returns that parent.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import com.cooltechworks.views.shimmer.ShimmerRecyclerView;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;

/**
 * Views of bonus_history, as BonusHistoryBindingFactory (BindingFactory.2.kt) looks them up: the
 * toolbar with its back icon, the status tabs, the list under pull-to-refresh and the empty state.
 */
public final class BonusHistoryBinding implements ViewBinding {
    @NonNull
    public final View root;
    @NonNull
    public final AppCompatImageView imgShare;
    @NonNull
    public final CollapsingToolbarLayout layoutToolbar;
    /**
     * The empty block that is shown when the selected status has no entries.
     */
    @NonNull
    public final LinearLayout layoutEmpty;
    @NonNull
    public final AppCompatTextView titleText;
    @NonNull
    public final AppCompatImageView imgBack;
    @NonNull
    public final RecyclerView list;
    @NonNull
    public final ShimmerRecyclerView listHistory;
    @NonNull
    public final SwipeRefreshLayout swipeRefresh;
    /**
     * The status tabs; each BonusGroup's title names one of them.
     */
    @NonNull
    public final TabLayout tabs;
    @NonNull
    public final AppCompatTextView txtEmptyHead;
    @NonNull
    public final AppCompatTextView txtIntro;

    /**
     * Two parameters are image views and three are text views of the same type, so swapping them
     * in the factory's call still compiles but binds the wrong views; the factory passes them in
     * exactly this order.
     */
    public BonusHistoryBinding(@NonNull AppCompatImageView imgShare, @NonNull CollapsingToolbarLayout layoutToolbar, @NonNull LinearLayout layoutEmpty, @NonNull AppCompatTextView titleText, @NonNull AppCompatImageView imgBack, @NonNull RecyclerView list, @NonNull ShimmerRecyclerView listHistory, @NonNull SwipeRefreshLayout swipeRefresh, @NonNull TabLayout tabs, @NonNull AppCompatTextView txtEmptyHead, @NonNull AppCompatTextView txtIntro) {
        // The layout's root is the pull-to-refresh container's parent.
        this.root = (View) swipeRefresh.getParent();
        this.imgShare = imgShare;
        this.layoutToolbar = layoutToolbar;
        this.layoutEmpty = layoutEmpty;
        this.titleText = titleText;
        this.imgBack = imgBack;
        this.list = list;
        this.listHistory = listHistory;
        this.swipeRefresh = swipeRefresh;
        this.tabs = tabs;
        this.txtEmptyHead = txtEmptyHead;
        this.txtIntro = txtIntro;
    }

    @NonNull
    @Override
    public View getRoot() {
        // Returns the parent taken from swipeRefresh in the constructor, not a view passed in.
        return root;
    }
}
