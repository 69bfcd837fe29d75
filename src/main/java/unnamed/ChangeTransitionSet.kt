/*
 * Transition set that animates bounds, transform and image-transform changes together over 700 ms,
 * each using a fast-out-slow-in curve.
 */
package unnamed

import android.transition.ChangeBounds
import android.transition.ChangeImageTransform
import android.transition.ChangeTransform
import android.transition.TransitionSet
import androidx.interpolator.view.animation.FastOutSlowInInterpolator

internal class ChangeTransitionSet : TransitionSet() {

    init {
        val set = addTransition(ChangeBounds())
                .addTransition(ChangeTransform())
                .addTransition(ChangeImageTransform())
        set.setDuration(700L)
        val interpolator = FastOutSlowInInterpolator()
        // The child transitions are collected by index so that one shared interpolator instance
        // can be set on each of the three.
        val transitions = (0 until set.transitionCount).map { set.getTransitionAt(it) }
        for (transition in transitions) {
            transition.setInterpolator(interpolator)
        }
    }
}
