/*
 * Acts as a touch listener that holds two views weakly. While both views are alive, it dispatches
 * a click through ClickDispatcher on action value 1. Every event is forwarded to a listener taken
 * from secondView at construction.
 */
package unnamed

import android.view.MotionEvent
import android.view.View
import java.lang.ref.WeakReference

object ViewTouchListeners {
	const val NO_FLAGS: Int = 0

	class WeakTouchListener(
		val callback: ClickHandler3,
		firstView: View,
		secondView: View
	) : View.OnTouchListener {
		val secondView: WeakReference<View> = WeakReference<View>(secondView)
		val firstView: WeakReference<View> = WeakReference<View>(firstView)
		val delegate: View.OnTouchListener?
		val enabled: Boolean

		/**
		 * The delegate is read once here, so a listener set on secondView later is not seen.
		 */
		init {
			delegate = TouchListenerProvider.getTouchListener(secondView)
			enabled = true
		}

		override fun onTouch(view: View, motionEvent: MotionEvent): Boolean {
			val first = firstView.get()
			val second = secondView.get()
			if (first != null && second != null) {
				val action = motionEvent.action
				if (action == 1) {
					ClickDispatcher.dispatch(callback, first, second)
				}
			}
			// The result comes only from the delegate, so it is false when there is none, even
			// after a click was dispatched.
			return delegate != null && delegate.onTouch(view, motionEvent)
		}
	}
}
