package unnamed

import kotlinx.coroutines.flow.FlowCollector

/**
 * Forwards only non-null values to the downstream collector.
 */
class NotNullFilterFlow(
    private val collector: FlowCollector<Any?>
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        // A null produces no emission at all, so downstream never sees one.
        value?.let { collector.emit(it) }
    }
}
