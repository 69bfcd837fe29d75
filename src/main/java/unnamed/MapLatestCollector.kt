/*
 * Applies the suspending transform to each value and emits the result to the given collector.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

internal class MapLatestCollector(
    private val transform: suspend (Any?) -> Any?
) {
    suspend fun collect(collector: FlowCollector<Any?>, value: Any?) {
        collector.emit(transform(value))
    }
}
