/*
 * View binding that holds a ConstraintLayout root and a single ImageView, with getRoot returning
 * the layout. It has no inflate or bind helper, so the caller must supply both views.
 */
package unnamed;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.view.View;
import androidx.viewbinding.ViewBinding;

public final class ImageItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final ImageView imageView;

    public ImageItemBinding(@NonNull ConstraintLayout constraintLayout,
                            @NonNull ImageView imageView) {
        this.rootView = constraintLayout;
        this.imageView = imageView;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
