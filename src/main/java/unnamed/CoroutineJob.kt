/*
 * The action is wrapped as an unintercepted coroutine when the job is built, and onStart
 * dispatches it through the context's interceptor. If dispatch throws, the job completes with that
 * failure and the error is rethrown.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.DispatchException

/**
 * Coroutine that is created inactive; [action] only starts running once [onStart] is called.
 */
class CoroutineJob<T : Any?>(
  context: CoroutineContext,
  action: suspend CoroutineScope.() -> T,
) : DeferredResultCoroutine<T>(context, false) {
  /**
   * This job is both the receiver and the completion, so the action runs in this scope and its
   * result completes the job.
   */
  private val continuation: Continuation<Unit> = action.createCoroutineUnintercepted(this, this)

  override fun onStart() {
    val continuation = this.continuation
    try {
      continuation.intercepted().resumeCancellableWith(Result.success(Unit))
    } catch (e: Throwable) {
      // A DispatchException is unwrapped so that the real cause is reported.
      val cause = if (e is DispatchException) e.cause else e
      resumeWith(Result.failure(cause))
      throw cause
    }
  }
}
