package unnamed;

import android.widget.ImageView;

import androidx.annotation.NonNull;

/**
 * Binding whose root view is itself an ImageView, held alongside a second image view, leftIcon.
 */
public final class IconPairBinding implements LayoutBinding {

    @NonNull
    public final ImageView rootView;

    @NonNull
    public final ImageView leftIcon;

    public IconPairBinding(@NonNull ImageView rootView, @NonNull ImageView leftIcon) {
        this.rootView = rootView;
        this.leftIcon = leftIcon;
    }
}
