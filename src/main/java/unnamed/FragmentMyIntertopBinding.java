/*
 * Holds typed references to the root LinearLayout of fragment_my_intertop and five of its
 * descendants. The constructor is private, so bind is the only way to create one. bind reads each
 * child with View.findViewById and casts the given view to LinearLayout for the root.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import ua.callelix.intertop.R;

/** Views of fragment_my_intertop: the toolbar with its search and verification buttons, and the refreshable content. */
public final class FragmentMyIntertopBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final LinearLayout toolbarLayout;
    @NonNull
    public final AppCompatImageView searchButton;
    @NonNull
    public final AppCompatButton actionButton;
    @NonNull
    public final SwipeRefreshLayout swipeRefresh;
    @NonNull
    public final FrameLayout afterTab;

    private FragmentMyIntertopBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout toolbarLayout,
                                      @NonNull AppCompatImageView searchButton, @NonNull AppCompatButton actionButton,
                                      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull FrameLayout afterTab) {
        this.rootView = rootView;
        this.toolbarLayout = toolbarLayout;
        this.searchButton = searchButton;
        this.actionButton = actionButton;
        this.swipeRefresh = swipeRefresh;
        this.afterTab = afterTab;
    }

    @NonNull
    public static FragmentMyIntertopBinding bind(@NonNull View view) {
        // The five lookups go straight into the constructor with no null check, so each field
        // holds whatever findViewById returns for its id after searching the view and its
        // descendants; the root cast throws a ClassCastException if the view is not a
        // LinearLayout.
        return new FragmentMyIntertopBinding((LinearLayout) view, view.findViewById(R.id.toolbarLayout),
                view.findViewById(R.id.searchButton), view.findViewById(R.id.actionButton),
                view.findViewById(R.id.swipeRefresh), view.findViewById(R.id.afterTab));
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
