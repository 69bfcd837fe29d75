/*
 * Holds typed references to an inflated fragment_main tree's root and two of its children. Either
 * inflate overload builds the tree and passes it to bind, which checks the list first and the
 * empty text second before it creates the holder.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import ua.callelix.intertop.R;

/**
 * Views of fragment_main (MainFragment): the list of the feed's blocks and the empty-feed text.
 */
public final class FragmentMainBinding implements ViewBinding {
    @NonNull
    public final FrameLayout root;
    @NonNull
    public final RecyclerView flowList;
    @NonNull
    public final AppCompatTextView emptyView;

    public FragmentMainBinding(@NonNull FrameLayout root, @NonNull RecyclerView flowList, @NonNull AppCompatTextView emptyView) {
        this.root = root;
        this.flowList = flowList;
        this.emptyView = emptyView;
    }

    @NonNull
    public static FragmentMainBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static FragmentMainBinding inflate(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // The parent is used only for layout params, and adding to it happens below, so parent
        // must be non-null when attachToParent is true.
        View inflate = layoutInflater.inflate(R.layout.fragment_main, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static FragmentMainBinding bind(@NonNull View view) {
        // i always holds the id being searched for, so when a lookup returns null i still names
        // that view for the message below; with flowList found but emptyView absent, i is
        // R.id.emptyView when the failure is reported.
        int i = R.id.flowList;
        RecyclerView flowList = (RecyclerView) ViewFinder.findChildViewById(i, view);
        if (flowList != null) {
            i = R.id.emptyView;
            AppCompatTextView emptyView = (AppCompatTextView) ViewFinder.findChildViewById(i, view);
            if (emptyView != null) {
                return new FragmentMainBinding((FrameLayout) view, flowList, emptyView);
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
