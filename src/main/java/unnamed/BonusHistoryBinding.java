package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import ua.callelix.intertop.R;

/**
 * Views of bonus_history: the toolbar with its back icon, the list under pull-to-refresh and the empty state.
 */
public final class BonusHistoryBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final ConstraintLayout layoutToolbar;
    @NonNull
    public final AppCompatImageView imgShare;
    @NonNull
    public final SwipeRefreshLayout swipeRefresh;
    @NonNull
    public final RecyclerView list;
    @NonNull
    public final LinearLayout layoutEmpty;
    @NonNull
    public final AppCompatImageView imgBack;
    @NonNull
    public final AppCompatTextView txtIntro;
    @NonNull
    public final AppCompatTextView txtEmptyHead;

    public BonusHistoryBinding(@NonNull ConstraintLayout root, @NonNull ConstraintLayout layoutToolbar, @NonNull AppCompatImageView imgShare, @NonNull SwipeRefreshLayout swipeRefresh, @NonNull RecyclerView list, @NonNull LinearLayout layoutEmpty, @NonNull AppCompatImageView imgBack, @NonNull AppCompatTextView txtIntro, @NonNull AppCompatTextView txtEmptyHead) {
        this.root = root;
        this.layoutToolbar = layoutToolbar;
        this.imgShare = imgShare;
        this.swipeRefresh = swipeRefresh;
        this.list = list;
        this.layoutEmpty = layoutEmpty;
        this.imgBack = imgBack;
        this.txtIntro = txtIntro;
        this.txtEmptyHead = txtEmptyHead;
    }

    @NonNull
    public static BonusHistoryBinding inflate(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.bonus_history, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static BonusHistoryBinding bind(@NonNull View view) {
        int i = R.id.layoutToolbar;
        ConstraintLayout layoutToolbar = (ConstraintLayout) ViewFinder.findChildViewById(i, view);
        if (layoutToolbar != null) {
            i = R.id.imgShare;
            AppCompatImageView imgShare = (AppCompatImageView) ViewFinder.findChildViewById(i, view);
            if (imgShare != null) {
                i = R.id.swipeRefresh;
                SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) ViewFinder.findChildViewById(i, view);
                if (swipeRefresh != null) {
                    i = R.id.list;
                    RecyclerView list = (RecyclerView) ViewFinder.findChildViewById(i, view);
                    if (list != null) {
                        i = R.id.layoutEmpty;
                        LinearLayout layoutEmpty = (LinearLayout) ViewFinder.findChildViewById(i, view);
                        if (layoutEmpty != null) {
                            i = R.id.imgBack;
                            AppCompatImageView imgBack = (AppCompatImageView) ViewFinder.findChildViewById(i, view);
                            if (imgBack != null) {
                                i = R.id.txtIntro;
                                AppCompatTextView txtIntro = (AppCompatTextView) ViewFinder.findChildViewById(i, view);
                                if (txtIntro != null) {
                                    i = R.id.txtEmptyHead;
                                    AppCompatTextView txtEmptyHead = (AppCompatTextView) ViewFinder.findChildViewById(i, view);
                                    if (txtEmptyHead != null) {
                                        return new BonusHistoryBinding((ConstraintLayout) view, layoutToolbar, imgShare, swipeRefresh, list, layoutEmpty, imgBack, txtIntro, txtEmptyHead);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        ErrorLogger.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
        return null;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
