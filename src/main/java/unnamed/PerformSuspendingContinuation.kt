/*
 * Holds the saved state of DbUtils.performSuspending between suspensions: two object slots, two
 * flags, the resume label and the last result. On resume it stores the result, marks the frame as
 * resuming by setting label's sign bit, and re-enters performSuspending with this frame.
 */
package unnamed

@DebugMetadata(className = "androidx.room.util.DBUtil__DBUtil_androidKt", sourceFile = "DBUtil.android.kt", lineNumbers = [262, 264, 264], methodName = "performSuspending")
class PerformSuspendingContinuation<R>(r: Continuation<R?>?) : ContinuationImpl(r) {
    var stateObject1: Any? = null
    var stateObject2: Any? = null
    var stateFlag1 = false
    var stateFlag2 = false
    var label = 0
    var result: Any? = null
    override fun invokeSuspend(result: kotlin.Result<Any?>): Any? {
        this.result = result.value
        label = label or Integer.MIN_VALUE
        return DbUtils.performSuspending(null, false, false, null, this)
    }
}
