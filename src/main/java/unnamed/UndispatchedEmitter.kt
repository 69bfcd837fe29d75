/*
 * Suspend function object that passes each value to the wrapped collector's emit.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

public class UndispatchedEmitter<T>(private val collector: FlowCollector<in T>) : suspend (T) -> Unit {
    override suspend fun invoke(value: T) {
        collector.emit(value)
    }
}
