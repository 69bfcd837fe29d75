package unnamed

@DebugMetadata(c = "androidx.camera.camera2.impl.FlashControl", f = "FlashControl.kt", l = [260], m = "stopScreenFlashCaptureTasks", v = 1)
class StopScreenFlashCaptureTasksContinuation(private val flashControl: FlashControl, completion: ContinuationImpl?) : ContinuationImpl(completion) {
    var label = 0
    var result: Any? = null
    override fun invokeSuspend(result: Any): Any? {
        this.result = result
        // Setting the sign bit tells stopScreenFlashCaptureTasks to resume with this frame instead
        // of allocating a new one.
        label = label or Integer.MIN_VALUE
        return flashControl.stopScreenFlashCaptureTasks(this)
    }
}
