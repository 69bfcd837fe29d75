/*
 * When the animation ends, calls the click listener held by the holder's drag listener with the
 * holder's view. It then sets the view's alpha back to 1 and its translation X to 0, and restores
 * the stored height.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewGroup;

public final class ResetAnimationListener extends AnimatorListenerAdapter {
    public final AnimatedViewHolder holder;
    public final ViewGroup.LayoutParams params;
    public final int height;

    public ResetAnimationListener(AnimatedViewHolder holder, ViewGroup.LayoutParams params, int height) {
        this.holder = holder;
        this.params = params;
        this.height = height;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        AnimatedViewHolder owner = holder;
        DragListener dragListener = owner.dragListener;
        View view = owner.view;
        ClickHandler handler = dragListener.clickHandler;
        // The click fires only when a listener is set, but the reset below runs either way.
        if (handler.getListener() != null) {
            handler.getListener().onClick(view);
        }
        view.setAlpha(1.0f);
        view.setTranslationX(0.0f);
        // The stored height is written into the params object, which is then set on the view again
        // so that it lays out at that height.
        ViewGroup.LayoutParams layoutParams = params;
        layoutParams.height = height;
        view.setLayoutParams(layoutParams);
    }
}
