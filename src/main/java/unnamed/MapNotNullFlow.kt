package unnamed

import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits the second value of each upstream pair, skipping `null` values.
 *
 * @param upstream The source of pairs.
 */
class MapNotNullFlow(
    val upstream: MutableState<Any?>
) : Source<Any?> {

    /**
     * Collects pairs from the upstream source and emits their non-null second values
     * to the downstream collector.
     *
     * @param collector Downstream collector receiving non-null values.
     */
    override suspend fun collect(collector: FlowCollector<Any?>) {
        // Each collection wraps the downstream collector in a new MapNotNullCollector; every
        // upstream value must be a Pair.
        upstream.collect(MapNotNullCollector(collector))
    }
}
