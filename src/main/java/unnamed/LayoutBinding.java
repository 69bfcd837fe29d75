/*
 * A view binding holding a linear-layout root with title and subtitle text views, and returning
 * that root from getRoot.
 */
package unnamed;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import android.view.View;
import androidx.viewbinding.ViewBinding;

public final class LayoutBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final AppCompatTextView titleView;
    @NonNull
    public final AppCompatTextView subtitleView;

    /**
     * Stores the three views as given, with no inflation or lookup by id.
     */
    public LayoutBinding(@NonNull LinearLayout linearLayout, @NonNull AppCompatTextView appCompatTextView, @NonNull AppCompatTextView appCompatTextView2) {
        this.root = linearLayout;
        this.titleView = appCompatTextView;
        this.subtitleView = appCompatTextView2;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
