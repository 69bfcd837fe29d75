/*
 * Keeps the state of CapturePipelineImpl.torchAsFlashCapture between resumptions, locals in the L$
 * and I$ fields and its step in label. On resume it stores the result, sets label's sign bit and
 * calls the method again with this object; the Suppress lets it read Result.value.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.Continuation

class TorchAsFlashCaptureContinuation(
    val provider: CapturePipelineImpl,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {

    var `L$0`: Any? = null

    var `L$1`: Any? = null

    var result: Any? = null

    var label = 0

    var `I$0` = 0

    public override fun invokeSuspend(result: kotlin.Result<Any?>): Any? {
        // keeps the raw result object, as the state machine reads it back
        this.result = result.value
        label = label or Int.MIN_VALUE
        return provider.torchAsFlashCapture(null, 0, 0, null, this)
    }
}
