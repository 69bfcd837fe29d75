/*
 * A continuation whose step rethrows a failed result or otherwise returns its value unchanged.
 */
package unnamed

import kotlin.coroutines.CoroutineContext

internal class SuspendWrapper(
    completion: Continuation<Any?>?,
    context: CoroutineContext?
) : ContinuationImpl(completion, context) {

    override fun invokeSuspend(p0: kotlin.Result<Any?>): Any? {
        p0.throwOnFailure()
        return p0.getOrThrow()
    }
}
