/*
 * Resumes a wrapped continuation according to an integer decision that is changed atomically
 * through DECISION_UPDATER, and resumeWith reuses the same retry loop.
 */
package unnamed

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext

class CancellableResumeContinuation<T>(
    delegate: Continuation<T>,
    context: CoroutineContext
) : CancellableContinuationImpl<T>(delegate, context) {

    @Volatile
    private var `_decision$volatile`: Int = 0

    companion object {
        /**
         * The updater finds the field by name, so renaming _decision$volatile makes newUpdater
         * throw when the class initializes.
         */
        val DECISION_UPDATER = AtomicIntegerFieldUpdater
            .newUpdater<CancellableResumeContinuation<*>>(
                CancellableResumeContinuation::class.java,
                "_decision\$volatile"
            )
    }

    override fun resume(value: Any?) {
        while (true) {
            val decision = DECISION_UPDATER.get(this)

            when (decision) {

                0 -> {
                    // Decision 0 becomes 2 and the method returns without resuming; if the CAS
                    // loses a race, the loop rereads the field.
                    if (DECISION_UPDATER.compareAndSet(this, 0, 2)) {
                        return
                    }
                }

                1 -> {
                    // Only decision 1 resumes, passing the mapped value to the intercepted
                    // delegate.
                    CursorUtil.resumeWithState(CoroutineUtils.intercept(delegate), StateMapper.toResult(value))
                    return
                }

                else -> {
                    // Decision 2, or any other value, logs a failure instead of resuming.
                    CoroutineLogger.fail("Already resumed")
                    return
                }
            }
        }
    }

    override fun resumeWith(value: Any?) {
        resume(value)
    }
}
