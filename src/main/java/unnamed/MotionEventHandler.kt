package unnamed

import android.view.MotionEvent

/**
 * Forwards touch events to its owner while touch handling is enabled; never consumes them.
 */
class MotionEventHandler(private val owner: GestureController<*>) : (MotionEvent) -> Boolean {

    override fun invoke(e: MotionEvent): Boolean {
        if (owner.settings.touchEnabled) {
            GestureController.handleTouch(owner, e, owner.touchState)
        }
        // Always returns false, so the event is never consumed, even when it was forwarded.
        return false
    }
}
