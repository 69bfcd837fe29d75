/*
 * Suspends until this channel closes, then runs block. It must be called from the coroutine whose
 * job is this channel, and block also runs after cancellation.
 */
package unnamed

import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.suspendCancellableCoroutine

public suspend fun <E> ProducerChannel<E>.awaitClose(block: () -> Unit): Unit {
    if (coroutineContext[CoroutineJob.Key] !== this) {
        error("awaitClose() can only be invoked from the producer context")
    }

    try {

        suspendCancellableCoroutine<Unit> { continuation ->
            invokeOnClose(ResumeCallback(continuation))
        }

    } finally {
        block()
    }
}
