/*
 * Immutable holder for a result with its optional cancel handler, cancellation callback,
 * idempotentResume value and cancel cause.
 */
package unnamed

import kotlin.coroutines.CoroutineContext

@PublishedApi internal data class CompletedContinuation<R>(
    val result: R,
    val cancelHandler: CancelHandler? = null,
    val onCancellation: ((Throwable, R, CoroutineContext) -> Unit)? = null,
    val idempotentResume: Any? = null,
    val cancelCause: Throwable? = null
)
