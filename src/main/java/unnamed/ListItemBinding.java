/*
 * View binding for a list item whose LinearLayout root holds a title text view, a subtitle text
 * view and a divider. bind looks up the three children by id in turn and builds the binding only
 * when all of them are found.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import ua.callelix.intertop.R;

public final class ListItemBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final AppCompatTextView titleView;

    @NonNull
    public final AppCompatTextView subtitleView;

    @NonNull
    public final View divider;

    public ListItemBinding(@NonNull LinearLayout linearLayout, @NonNull AppCompatTextView appCompatTextView, @NonNull AppCompatTextView appCompatTextView2, @NonNull View view) {
        this.rootView = linearLayout;
        this.titleView = appCompatTextView;
        this.subtitleView = appCompatTextView2;
        this.divider = view;
    }

    @NonNull
    public static ListItemBinding bind(@NonNull View view) {
        View dividerView;
        // i always holds the id of the lookup in progress, so a failure names the first missing
        // view; with the title and subtitle present but no divider, i is R.id.divider.
        int i = R.id.titleView;
        AppCompatTextView appCompatTextView = (AppCompatTextView) ViewFinder.findChildViewById(i, view);
        if (appCompatTextView != null) {
            i = R.id.subtitleView;
            AppCompatTextView appCompatTextView2 = (AppCompatTextView) ViewFinder.findChildViewById(i, view);
            if (appCompatTextView2 != null && (dividerView = ViewFinder.findChildViewById(i = R.id.divider, view)) != null) {
                // The root cast throws ClassCastException if the given view is not a LinearLayout.
                return new ListItemBinding((LinearLayout) view, appCompatTextView, appCompatTextView2, dividerView);
            }
        }
        // Reached when any of the three child views is missing.
        ErrorLogger.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
        return null;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
