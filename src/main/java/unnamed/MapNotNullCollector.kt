package unnamed

import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector that forwards the second value of each pair when it is not null.
 *
 * @param downstream The collector where non-null values are emitted.
 */
class MapNotNullCollector(val downstream: FlowCollector<Any?>) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Any value that is not a Pair, including null, fails this cast; the first element is
        // discarded.
        value as Pair<*, *>
        value.second?.let { downstream.emit(it) }
    }
}
