/*
 * Exposes a floating window's x position as an animatable property: reads come from the layout
 * params, and each write pushes the new params to the window manager.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

// Moves a window-attached view horizontally by updating its window layout params.
public final class FloatingViewXProperty extends AnimatedViewHolder {

    public final WindowManager windowManager;

    public final ClickHandler viewGroupProvider;

    public final WindowManager.LayoutParams layoutParams;

    public FloatingViewXProperty(View view, DragListener dragListener,
                                 WindowManager.LayoutParams layoutParams,
                                 WindowManager windowManager,
                                 ClickHandler viewGroupProvider) {
        super(view, dragListener);

        this.layoutParams = layoutParams;
        this.windowManager = windowManager;
        this.viewGroupProvider = viewGroupProvider;
    }

    @Override
    public float getX() {
        return layoutParams.x;
    }

    @Override
    public void setX(float x) {
        // The float is truncated toward zero, so 12.7 becomes 12; the view group that the provider
        // returns at each call is the one relaid out.
        layoutParams.x = (int) x;
        final ViewGroup viewGroup = viewGroupProvider.getViewGroup();
        windowManager.updateViewLayout(viewGroup, layoutParams);
    }

}
