package unnamed;

import android.graphics.Rect;
import android.os.Build;
import android.util.Property;
import android.view.View;

import androidx.annotation.NonNull;

/**
 * Utility methods for views that delegate to an implementation chosen by the
 * platform version.
 */
public final class ViewTransformUtils {

    /**
     * Chosen once during class initialisation and shared by every call below.
     */
    public static ViewTransformImpl impl;

    static {
        // API 29 is Android 10. Earlier versions get the base implementation.
        if (Build.VERSION.SDK_INT >= 29) {
            impl = new ViewTransformImplApi29();
        } else {
            impl = new ViewTransformImpl();
        }
    }

    /**
     * Sets the bounds of a view.
     *
     * @param view The view to update.
     * @param left The left bound.
     * @param top The top bound.
     * @param right The right bound.
     * @param bottom The bottom bound.
     */
    public static void setLeftTopRightBottom(@NonNull View view, int left, int top,
            int right, int bottom) {
        impl.setLeftTopRightBottom(view, left, top, right, bottom);
    }

    /**
     * Property for animating the translationAlpha property.
     */
    public static final Property<View, Float> TRANSLATION_ALPHA =
            new Property<View, Float>(Float.class, "translationAlpha") {

                @Override
                public Float get(View view) {
                    // Both accessors go through impl, so animations follow the version-specific
                    // behaviour.
                    return impl.getTranslationAlpha(view);
                }

                @Override
                public void set(View view, Float value) {
                    impl.setTranslationAlpha(view, value);
                }
            };

    static {
        // the clipBounds property is built but not kept
        new Property<View, Rect>(Rect.class, "clipBounds") {

            @Override
            public Rect get(View view) {
                return view.getClipBounds();
            }

            @Override
            public void set(View view, Rect value) {
                view.setClipBounds(value);
            }
        };
    }

    /**
     * Passes the given value for the view to the version-specific implementation.
     *
     * @param view The view to modify.
     * @param alpha The value to set on the view.
     */
    public static void setTranslationAlpha(@NonNull View view, int alpha) {
        // The int is passed unchanged to the implementation's setVisibility.
        impl.setVisibility(view, alpha);
    }

}
