/*
 * Carries the suspended state of CartRepository.deletePosition between resumptions. The int, long
 * and object slots hold saved locals, and label records the resume point. invokeSuspend stores the
 * incoming result and re-enters deletePosition with this continuation.
 */
package unnamed

/**
 * Continuation of CartRepository.deletePosition; holds the values saved between suspension points.
 */
@DebugMetadata(className = "ua.callelix.intertop.data.repository.CartRepository", sourceFile = "CartRepository.kt", lineNumbers = [119, 122, 124, 125, 126, 128], methodName = "deletePosition-gIAlu-s")
class CartDeletePositionContinuation(
    @JvmField val `this$0`: CartRepository,
    completion: ContinuationImpl
) : ContinuationImpl(completion) {
    @JvmField var i0: Int = 0
    @JvmField var i1: Int = 0
    @JvmField var j0: Long = 0L
    @JvmField var l0: Any? = null
    @JvmField var l1: Any? = null
    @JvmField var l2: Any? = null
    @JvmField var l3: Any? = null
    @JvmField var label: Int = 0
    @JvmField var result: Any? = null

    override fun invokeSuspend(result: kotlin.Result<Any?>): Any? {
        this.result = result.value
        // Sets the sign bit of label before calling back into deletePosition.
        label = label or Int.MIN_VALUE
        val outcome = `this$0`.deletePosition(null, this)
        // A suspension marker is returned unchanged so the caller suspends too; any other outcome
        // is wrapped in a Result.
        if (outcome == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return outcome
        }
        return kotlin.Result<Any?>(outcome)
    }
}
