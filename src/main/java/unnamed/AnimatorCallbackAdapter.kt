/*
 * Routes animator events to one of two callback styles chosen by kind. With 0, view is run at
 * start and target at end, both as no-argument functions. Any other kind forwards to a
 * ViewAnimationListener, passing the view.
 */
package unnamed

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

internal class AnimatorCallbackAdapter(
    private val kind: Int,
    private val target: Any,
    private val view: Any,
) : AnimatorListenerAdapter() {
    override fun onAnimationStart(animation: Animator) {
        when (kind) {
            0 -> ((view) as Function0<*>).invoke()
            else -> (target as ViewAnimationListener).onAnimationStart(view as View)
        }
    }

    override fun onAnimationEnd(animation: Animator) {
        when (kind) {
            0 -> (target as Function0<*>).invoke()
            else -> (target as ViewAnimationListener).onAnimationEnd(view as View)
        }
    }

    override fun onAnimationCancel(animation: Animator) {
        when (kind) {
            // Cancel is forwarded only for kind 1. Every other kind, including 0, falls back to
            // the empty default.
            1 -> (target as ViewAnimationListener).onAnimationCancel(view as View)
            else -> super.onAnimationCancel(animation)
        }
    }
}
