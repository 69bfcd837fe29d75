/*
 * View binding for a layout whose root is an ImageView, with a second ImageView exposed as
 * leftIcon.
 */
package unnamed;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import android.view.View;
import androidx.viewbinding.ViewBinding;

public final class IconPairBinding implements ViewBinding {

    @NonNull
    public final ImageView rootView;

    @NonNull
    public final ImageView leftIcon;

    public IconPairBinding(@NonNull ImageView rootView, @NonNull ImageView leftIcon) {
        this.rootView = rootView;
        this.leftIcon = leftIcon;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
