/*
 * Keeps the resumed value and a label for awaitUntil. On each resume it sets the label's high bit
 * and re-enters awaitUntil with itself.
 */
package unnamed

class AwaitUntilContinuation<T>(completion: Continuation<T>?) : ContinuationImpl(completion) {
    var label = 0
    var result: Any? = null

    override fun invokeSuspend(result: kotlin.Result<Any?>): Any? {
        this.result = result.value
        label = label or Int.MIN_VALUE
        return awaitUntil(null, 0L, this)
    }
}
