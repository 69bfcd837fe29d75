/*
 * Continuation base whose context is always EmptyCoroutineContext; construction fails with
 * IllegalArgumentException if a non-null completion carries any other context.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

internal abstract class RestrictedSuspendContinuation(
    completion: Continuation<Any?>?,
) : BaseContinuation ( completion) {
    final override val context: CoroutineContext
        get() = EmptyCoroutineContext

    init {
        if (completion != null) {
            require(completion.context === EmptyCoroutineContext) { "Coroutines with restricted suspension must have EmptyCoroutineContext" }
        }
    }
}
