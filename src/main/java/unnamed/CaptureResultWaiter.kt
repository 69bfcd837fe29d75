/*
 * Watches capture callbacks and completes a private deferred with the first frame the predicate
 * accepts, or with null on timeout. The timeout is measured on sensor timestamps, counted from the
 * first frame that carried one, and a zero timeoutNanos disables it. Once the deferred is
 * completed or cancelled, later frames are ignored.
 */
package unnamed

import android.hardware.camera2.CaptureResult
import android.util.Log
import kotlinx.coroutines.CompletableDeferred

class CaptureResultWaiter(
    private val timeoutNanos: Long,
    private val predicate: (FrameInfo) -> Boolean,
) : CaptureRequestParams.Listener {

    @Volatile
    private var firstTimestamp: Long? = null
    private val result = CompletableDeferred<FrameResult?>()

    override fun onCaptureStarted(source: SurfaceSource, frameNumber: Long, frameResult: FrameResult) {
        if (result.isCompleted || result.isCancelled) return
        val timestamp = frameResult.captureResult[CaptureResult.SENSOR_TIMESTAMP]
        // Only the first frame that carries a timestamp sets the baseline, and later frames never
        // move it.
        if (timestamp != null && firstTimestamp == null) {
            firstTimestamp = timestamp
        }
        val firstTimeStamp = firstTimestamp
        // With timeoutNanos 100 and a first timestamp of 1000, a frame at 1101 gives 101 > 100, so
        // the wait ends with null. At 1100 the gap is 100, so the predicate still decides.
        if (timeoutNanos != 0L && firstTimeStamp != null && timestamp != null && timestamp - firstTimeStamp > timeoutNanos) {
            result.complete(null)
            if (BdLog.isLoggable("CXCP")) {
                Log.d("CXCP", "Wait for capture result timeout, current: $timestamp first: $firstTimeStamp")
            }
        } else if (predicate(frameResult)) {
            result.complete(frameResult)
        }
    }
}
