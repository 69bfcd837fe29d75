/*
 * Coroutine scope tied to a Lifecycle whose context is cancelled once that lifecycle reaches
 * DESTROYED, either at construction or on a later observed state change.
 */
package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.cancel
import kotlin.coroutines.CoroutineContext

internal class LifecycleCoroutineScopeImpl(
    val lifecycle: Lifecycle,
    override val coroutineContext: CoroutineContext
) : LifecycleCoroutineScope(), LifecycleEventObserver {
    /**
     * A lifecycle already destroyed sends no further events to onStateChanged, so the context has
     * to be cancelled here.
     */
    init {
        if (lifecycle.currentState == Lifecycle.State.DESTROYED) {
            coroutineContext.cancel()
        }
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // DESTROYED is the lowest Lifecycle.State, so this matches only DESTROYED; the observer is
        // removed before cancelling so it gets no further callbacks.
        if (lifecycle.currentState <= Lifecycle.State.DESTROYED) {
            lifecycle.removeObserver(this)
            coroutineContext.cancel()
        }
    }
}
