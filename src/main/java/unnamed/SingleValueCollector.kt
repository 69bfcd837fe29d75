@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.internal.AbortFlowException

/** Stores the emitted value in [holder] and aborts the collection. */
class SingleValueCollector(val holder: Ref.ObjectRef<Any?>) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        holder.element = value
        // Aborting right after storing the value means only the first emitted value is kept.
        throw AbortFlowException(this)
    }
}
