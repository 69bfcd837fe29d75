/*
 * Exposes a mutable state through a read-only view, passing collection and value reads straight to
 * the wrapped state.
 */
package unnamed

import kotlin.coroutines.CoroutineContext

class StateFlowAdapter<T>(
    private val delegate: MutableState<T>,
) : ReadonlyState<T>, Source<T>, StateValue<T> {

    // Collecting never completes normally.
    override suspend fun collect(collector: FlowCollector<T>): Nothing {
        delegate.collect(collector)
    }

    override fun buffer(
        context: CoroutineContext,
        capacity: Int,
        onBufferOverflow: BufferOverflow,
    ): Source<T> {
        // Capacity 0, 1 or -2 with DROP_OLDEST returns this same object, while anything else, such
        // as capacity 64, goes through FragmentScopes.fuse.
        val isDefaultBuffering =
            ((capacity in 0..1 || capacity == -2) && onBufferOverflow == BufferOverflow.DROP_OLDEST)
        return if (isDefaultBuffering) this else FragmentScopes.fuse(this, context, capacity, onBufferOverflow)
    }

    override val value: T
        get() = delegate.value
}
