/*
 * Turns a lambda into a transition listener that calls it only when a transition ends; start,
 * cancel, pause and resume do nothing.
 */
package unnamed

import androidx.transition.Transition

internal class ListenerAdapter(private val callback: (Transition) -> Unit) : Transition.TransitionListener {

    override fun onTransitionStart(transition: Transition) {

    }

    override fun onTransitionEnd(transition: Transition) {
        callback(transition)
    }

    override fun onTransitionCancel(transition: Transition) {

    }

    override fun onTransitionPause(transition: Transition) {

    }

    override fun onTransitionResume(transition: Transition) {

    }
}
