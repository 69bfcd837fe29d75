/*
 * Lifecycle callback that reacts to three events. On the start event it stores ud1.g0's result for
 * a new MutexBlockRunner in jobRef. On the stop event it calls b(null) on the stored job and
 * clears it. On ON_DESTROY it resumes continuation.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

class LifecycleStateObserver(
    @JvmField val startEvent: tm3.a?,
    @JvmField val jobRef: if5<oa3>,
    @JvmField val scope: CoroutineScope,
    @JvmField val stopEvent: tm3.a?,
    @JvmField val continuation: ag0<Any?>,
    @JvmField val mutex: f94,
    @JvmField val block: Function2<CoroutineScope, Continuation<in Unit>, Any?>
) : fn3 {
    override fun i(source: kn3, event: tm3.a) {
        val start = startEvent
        val ref = jobRef
        if (event == start) {
            // run the block on the start event
            val runner = MutexBlockRunner(mutex, block, null)
            ref.element = ud1.g0(scope, null, null, runner, 3)
            // Returning here means a start event is never also checked against stopEvent or
            // ON_DESTROY.
            return
        }

        if (event == stopEvent) {
            val job = ref.element
            job?.b(null)
            // Clearing the reference makes a repeated stop event a no-op.
            ref.element = null
        }

        if (event == tm3.a.ON_DESTROY) {
            // resume the waiting coroutine once the lifecycle is destroyed
            continuation.resumeWith(Unit)
        }
    }
}
