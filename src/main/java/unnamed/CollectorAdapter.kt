/*
 * Forwards each emitted value into the downstream channel via send.
 */
package unnamed

class CollectorAdapter<T>(val downstream: ValueChannel<T>) : ValueCollector<T> {
    override suspend fun emit(value: T) {
        downstream.send(value)
    }
}
