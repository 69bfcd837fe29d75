/*
 * Emits every array element to the collector in index order, suspending on each emit.
 */
package unnamed

class ArrayFlow<out T>(@JvmField val items: Array<out T>) : Source<T> {
    override suspend fun collect(collector: FlowCollector<T>) {
        for (item in items) {
            collector.emit(item)
        }
    }
}
