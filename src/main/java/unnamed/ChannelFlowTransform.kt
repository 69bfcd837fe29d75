/*
 * Passes every upstream value through unchanged on top of the channel-flow operator base.
 * Collecting it collects the wrapped flow straight into the given collector, and create rebuilds
 * the same pass-through around that flow with new context, capacity or overflow settings.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

internal class ChannelFlowTransform<T>(
    upstream: ResultFlow<T>,
    context: CoroutineContext = EmptyCoroutineContext,
    capacity: Int = -3,
    onBufferOverflow: BufferOverflow = BufferOverflow.SUSPEND
) : ChannelFlowOperator<T, T>(upstream, context, capacity, onBufferOverflow) {
    override fun getUpstream(): ResultFlow<T> = flow

    override fun create(
        context: CoroutineContext,
        capacity: Int,
        onBufferOverflow: BufferOverflow
    ): ChannelFlow<T> {
        // Reuses the wrapped flow, so a re-created operator still forwards the same source.
        return ChannelFlowTransform(flow, context, capacity, onBufferOverflow)
    }

    override suspend fun collectTo(collector: FlowCollector<in T>) {
        flow.collect(collector)
    }
}
