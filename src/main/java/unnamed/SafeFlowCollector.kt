/*
 * Forwards each value through emitUndispatched in collectContext. The thread-context state is
 * captured once at construction and reused for every emit.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.flow.FlowCollector

public class SafeFlowCollector<T>(
    collector: FlowCollector<in T>,
    @JvmField public val collectContext: CoroutineContext
) : FlowCollector<T> {
    @JvmField
    public val contextState: Any = collectContext.threadContextState()

    @JvmField
    public val emitRef: UndispatchedEmitter<T> = UndispatchedEmitter(collector)

    override suspend fun emit(value: T) {
        emitUndispatched(collectContext, value, contextState, emitRef)
    }
}
