/*
 * Bridges an OutcomeReceiver callback to a coroutine Continuation, resuming it with the result on
 * success or with the error as an exception. The class is itself the AtomicBoolean that records
 * whether an outcome has arrived.
 */
package unnamed

import android.os.OutcomeReceiver
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.Continuation
import kotlin.coroutines.resumeWithException

class ContinuationOutcomeReceiver<R : Any?, E : Throwable>(
    continuation: Continuation<R>
) : OutcomeReceiver<
        R,
        E
        >, AtomicBoolean(false) {
    private val continuation: Continuation<R>

    init {
        this.continuation = continuation
    }

    override fun onResult(result: R) {
        // compareAndSet lets only the first outcome resume the continuation, since a continuation
        // must not be resumed twice. Any later result or error is dropped.
        if (this.compareAndSet(false, true)) {
            this.continuation.resumeWith(Result.success(result))
        }
    }

    override fun onError(error: E) {
        if (this.compareAndSet(false, true)) {
            this.continuation.resumeWithException(error)
        }
    }

    override fun toString(): String {
        // get() is true once an outcome has been delivered.
        return "ContinuationOutcomeReceiver(outcomeReceived = " + this.get() + ")"
    }
}
