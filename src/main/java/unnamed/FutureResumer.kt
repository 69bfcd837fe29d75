/*
 * Forwards a finished ListenableFuture's outcome into a suspended coroutine. Cancellation cancels
 * the continuation, a value resumes it, and an ExecutionException resumes it with the failure that
 * caused it.
 */
package unnamed

import com.google.common.util.concurrent.ListenableFuture
import java.util.concurrent.ExecutionException

class FutureResumer<T>(
    val future: ListenableFuture<T>,
    val continuation: CancellableContinuation<T>
) : Runnable {
    override fun run() {
        if (future.isCancelled) {
            continuation.cancel(null)
            return
        }
        try {
            val result = FutureValues.getUninterruptibly(future)
            continuation.resumeWith(Result.success(result))
        } catch (e: ExecutionException) {
            // Resumes with the failure that the future itself reported
            val cause = e.cause!!
            continuation.resumeWith(Result.failure(cause))
        }
    }
}
