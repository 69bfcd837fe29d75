/*
 * Holds three views of one inflated layout, all handed in by the constructor and fixed there.
 * getRoot returns the ScrollView held in root, not the LinearLayout named rootView, so code that
 * attaches or removes this binding's view works with the ScrollView while rows go into the inner
 * LinearLayout.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

/**
 * Views of fragment_favorite_categories; FavoriteCategoriesFragment.FavoriteCategoriesBinder finds
 * them. rootView holds one FavoriteRowBinding per category.
 */
public final class FragmentFavoriteCategoriesBinding implements ViewBinding {
    @NonNull
    public final AppCompatTextView textInfoEmpty;
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final ScrollView root;

    public FragmentFavoriteCategoriesBinding(@NonNull AppCompatTextView textInfoEmpty, @NonNull LinearLayout rootView, @NonNull ScrollView root) {
        this.textInfoEmpty = textInfoEmpty;
        this.rootView = rootView;
        this.root = root;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
