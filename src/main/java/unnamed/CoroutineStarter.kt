package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted
import kotlinx.coroutines.DispatchException

/**
 * Starts this suspend function with [receiver] in a cancellable way.
 * If starting fails, [completion] is resumed with the failure and the failure is rethrown.
 */
fun <R, T> (suspend (R) -> T).startCancellable(receiver: R, completion: Continuation<T>) {
    try {
        // Intercepting first sends the first step to the completion's dispatcher, where it can be
        // cancelled before running.
        createCoroutineUnintercepted(receiver, completion).intercepted()
            .resumeCancellableWith(Result.success(Unit))
    } catch (e: Throwable) {
        // A dispatch failure is reported through its cause
        val reportException = if (e is DispatchException) e.cause else e
        completion.resumeWith(Result.failure(reportException))
        throw reportException
    }
}
