/*
 * Resumes the held Unit continuation whenever onCancelled fires, whatever the cause; isCancellable
 * reports false.
 */
package unnamed

import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

class UnitResumeHandler(val continuation: CancellableContinuation<Unit>) :
    CancelHandler() {
    override fun isCancellable() = false

    override fun onCancelled(cause: Throwable?) {
        continuation.resume(Unit)
    }
}
