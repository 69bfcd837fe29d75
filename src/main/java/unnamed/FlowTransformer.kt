/*
 * Wraps a source stream. Kind 0 counts items with a new IntHolder on each collection; other kinds
 * forward items through an IndexedCollector.
 */
package unnamed

class FlowTransformer(val source: ValueStream<Any?>, val count: Int, val kind: Int) : ValueStream<Any?> {
    override suspend fun collect(collector: ValueCollector<Any?>) {
        when (kind) {
            0 -> {
                val counter = IntHolder()
                source.collect(CountingCollector(counter, count, collector))
            }
            else -> {
                (source as FlowTransformer).collect(IndexedCollector(collector, count))
            }
        }
    }
}
