/*
 * Completion handler that resumes its continuation with Unit, ignoring any throwable.
 */
package unnamed

class ResumeCallback(val continuation: PendingContinuation<Unit>) : (Throwable?) -> Unit {
    override fun invoke(e: Throwable?) {
        continuation.resumeWith(Result.success(Unit))
    }
}
