/*
 * Continuation for CheckOutRepositoryImpl.loadCheckOutForm: on resume it stores the result and
 * re-enters that method with itself.
 */
package unnamed

@DebugMetadata(
    className = "ua.callelix.intertop.data.repository.CheckOutRepositoryImpl",
    sourceFile = "CheckOutRepositoryImpl.kt",
    lineNumbers = [20],
    methodName = "loadCheckOutForm-IoAF18A"
)
class LoadCheckOutFormContinuation(
    @JvmField val `this$0`: CheckOutRepositoryImpl,
    completion: ContinuationImpl?
) : ContinuationImpl(completion) {

    @JvmField
    var `L$0`: Any? = null

    @JvmField
    var label = 0

    @JvmField
    var result: Any? = null

    override fun invokeSuspend(result: kotlin.Result<Any?>): Any? {
        this.result = result.value
        // Setting the sign bit marks the label so loadCheckOutForm can tell a re-entry from a
        // fresh call.
        label = label or Int.MIN_VALUE
        val outcome = `this$0`.loadCheckOutForm(this)
        // The suspension marker is passed up unchanged.
        if (outcome === CoroutineSingletons.COROUTINE_SUSPENDED) {
            return outcome
        }
        return kotlin.Result<Any?>(outcome)
    }
}
