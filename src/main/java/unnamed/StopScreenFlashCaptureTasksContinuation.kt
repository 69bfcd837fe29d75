/*
 * Resumption frame for flashControl.stopScreenFlashCaptureTasks. On resume it records the result,
 * sets label's sign bit to mark the frame as resuming, and calls that method again with itself.
 */
package unnamed

@DebugMetadata(className = "androidx.camera.camera2.impl.FlashControl", sourceFile = "FlashControl.kt", lineNumbers = [260], methodName = "stopScreenFlashCaptureTasks", version = 1)
class StopScreenFlashCaptureTasksContinuation(private val flashControl: FlashControl, completion: ContinuationImpl?) : ContinuationImpl(completion) {
    var label = 0
    var result: Any? = null
    override fun invokeSuspend(result: kotlin.Result<Any?>): Any? {
        this.result = result.value
        label = label or Integer.MIN_VALUE
        return flashControl.stopScreenFlashCaptureTasks(this)
    }
}
