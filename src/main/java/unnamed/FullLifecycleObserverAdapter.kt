/*
 * Turns each AndroidX lifecycle event into the matching LifecycleCallbacks method, then passes the
 * same event on to an optional chained observer. The callback always runs before the chained
 * observer. ON_ANY and any unmatched event go to error helpers, and the method returns without
 * forwarding them.
 */
package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class FullLifecycleObserverAdapter(
    private val fullObserver: LifecycleCallbacks,
    private val next: LifecycleEventObserver?
) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_CREATE -> fullObserver.onCreate(source)
            Lifecycle.Event.ON_START -> fullObserver.onStart(source)
            Lifecycle.Event.ON_RESUME -> fullObserver.onResume(source)
            Lifecycle.Event.ON_PAUSE -> fullObserver.onPause(source)
            Lifecycle.Event.ON_STOP -> fullObserver.onStop(source)
            Lifecycle.Event.ON_DESTROY -> fullObserver.onDestroy(source)
            Lifecycle.Event.ON_ANY -> {
                SharedHelpers.throwIllegalArgument("ON_ANY must not been send by anybody")
                return
            }
            else -> {
                ArgumentChecker.unreachable()
                return
            }
        }
        // This line is reached only after one of the six concrete events. When next is null,
        // nothing is forwarded.
        next?.onStateChanged(source, event)
    }
}
