/*
 * Runs a dispatched resumption: installs the continuation's thread context, resumes the delegate
 * with a success, failure or cancellation, then restores the context. Subclasses supply c and h,
 * and run passes the result of h through d and e, calling b before a cancellation resume.
 */
package unnamed

import java.util.concurrent.CancellationException
import kotlinx.coroutines.DispatchException

abstract class DispatchedTask<T>(

        @JvmField
        var resumeMode: Int
) : TimedRunnable() {

    /**
     * Does nothing by default; run calls it with the job's cancellation cause just before resuming
     * with that cause.
     */
    open fun b(e: CancellationException) {}

    /**
     * Returns the cause only for a CompletedExceptionally state; any other state yields null and
     * counts as success.
     */
    open fun d(state: Any?): Throwable? = (state as? CompletedExceptionally)?.cause

    @Suppress("UNCHECKED_CAST")
    open fun <T> e(state: Any?): T = state as T

    fun handleFatalException(exception: Throwable) {
        CoroutineErrors.handle(CoroutinesInternalError("Fatal exception in coroutines machinery for $this. " +
                "Please read KDoc to 'handleFatalException' method and report this incident to maintainers",
                exception), this.c().context)
    }

    final override fun run() {
        try {
            val delegate = c()
            @Suppress("UNCHECKED_CAST")
            val dispatched = delegate as ResumableContinuation<Any?>
            val continuation = dispatched.delegate
            val countOrElement = dispatched.threadState
            val context = continuation.context
            val oldState = ThreadContexts.update(context, countOrElement)
            var job: JobHandle? = null
            // With an unchanged context nothing is tracked and restore always runs; otherwise
            // restore runs only when clearThreadState returns true.
            val undispatched = if (oldState !== ThreadContexts.NO_ELEMENTS) {
                UndispatchedSupport.updateCompletion(continuation, context, oldState)
            } else {
                null
            }
            try {
                val jobContext = continuation.context
                val state = h()
                val exception = d(state)
                if (exception == null) {
                    val mode = resumeMode
                    // Only resume modes 1 and 2 look up the job, and only for a successful state.
                    if (mode == 1 || mode == 2) {
                        job = jobContext[JobHandle.Key]
                    }
                }
                // A job that is no longer running overrides a successful state, so the delegate
                // resumes with the job's cancellation cause instead.
                if (job != null && !job.isRunning()) {
                    val cause = job.cancellationCause()
                    b(cause)
                    continuation.resumeWith(ResultKt.createFailure(cause))
                } else if (exception != null) {
                    continuation.resumeWith(Result.Failure(exception))
                } else {
                    continuation.resumeWith(e<Any?>(state))
                }
            } catch (e: Throwable) {
                // Restoring here as well keeps the thread context from leaking when resuming
                // throws.
                if (undispatched == null || undispatched.clearThreadState()) {
                    ThreadContexts.restore(context, oldState)
                }
                throw e
            }
            if (undispatched == null || undispatched.clearThreadState()) {
                ThreadContexts.restore(context, oldState)
            }
        } catch (e: DispatchException) {
            // A DispatchException is reported with its cause to the context's handler; any other
            // throwable is wrapped as a fatal internal error.
            CoroutineErrors.handle(e.cause, c().context)
        } catch (e: Throwable) {
            handleFatalException(e)
        }
    }

    abstract fun c(): Continuation<T>

    abstract fun h(): Any?
}
