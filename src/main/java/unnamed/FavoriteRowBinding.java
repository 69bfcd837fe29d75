/*
 * Binds one row of the favourites tab. inflate builds the row without attaching it and hands it to
 * bind, which finds the picture and both text views under the root and casts the root to
 * ConstraintLayout. IndexedFragmentCallback fills these views and adds root to its list itself.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ua.callelix.intertop.R;

/**
 * Views of favorite_row, one category of the favourites tab: its picture, name and description.
 */
public final class FavoriteRowBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final AppCompatImageView iconView;
    @NonNull
    public final AppCompatTextView titleView;
    @NonNull
    public final AppCompatTextView subtitleView;

    public FavoriteRowBinding(@NonNull ConstraintLayout root, @NonNull AppCompatImageView iconView, @NonNull AppCompatTextView titleView, @NonNull AppCompatTextView subtitleView) {
        this.root = root;
        this.iconView = iconView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    /** Inflated without attaching: the caller adds the row to its parent. */
    @NonNull
    public static FavoriteRowBinding inflate(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup) {
        return bind(layoutInflater.inflate(R.layout.favorite_row, viewGroup, false));
    }

    @NonNull
    public static FavoriteRowBinding bind(@NonNull View view) {
        // i holds the id being looked for, so a failed lookup can name exactly that view.
        int i = R.id.iconView;
        // The lookups run in order: picture, then title, then subtitle; the first one missing
        // stops the chain.
        AppCompatImageView iconView = (AppCompatImageView) ViewFinder.findChildViewById(i, view);
        if (iconView != null) {
            i = R.id.titleView;
            AppCompatTextView titleView = (AppCompatTextView) ViewFinder.findChildViewById(i, view);
            if (titleView != null) {
                i = R.id.subtitleView;
                AppCompatTextView subtitleView = (AppCompatTextView) ViewFinder.findChildViewById(i, view);
                if (subtitleView != null) {
                    // The root is cast here, so a row whose root is not a ConstraintLayout fails
                    // with a ClassCastException.
                    return new FavoriteRowBinding((ConstraintLayout) view, iconView, titleView, subtitleView);
                }
            }
        }
        // fail throws a NullPointerException whose message ends with the resource name of the id
        // left in i; if only the subtitle is missing, it names the subtitle.
        ErrorLogger.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
        return null;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
