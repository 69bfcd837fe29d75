/*
 * Runs one layout transition on a TransitionState. It hides the placeholder after 50 ms and starts
 * a delayed transition whose end callback runs only if the state is not cancelled. It then resets
 * the margins and size of the content and image, applies the four given margins to the container
 * and requests layout.
 */
package unnamed

import android.view.ViewGroup

class TransitionRunnable(
    group: ViewGroup,
    private val state: TransitionState,
    private val callback: TransitionCallback,
    private val margins: IntArray
) : Runnable {
    override fun run() {
        val current = state
        val placeholder = current.placeholder
        val content = current.content
        if (placeholder != null) {
            placeholder.postDelayed(HideViewRunnable(placeholder), 50L)
        }
        TransitionStarter.beginDelayed(current.container(), current.createTransition {
            if (!state.isCancelled) {
                state.isAnimating = false
                callback.invoke()
            }
        })
        ArrayUtils.setMargins(content, 0, 0, 0, 0)
        ArrayUtils.setSize(content, -1, -1)
        ArrayUtils.setMargins(current.image, 0, 0, 0, 0)
        ArrayUtils.setSize(current.image, -1, -1)
        ArrayUtils.setMargins(current.container(), margins[0], margins[1], margins[2], margins[3])
        content.requestLayout()
    }
}
