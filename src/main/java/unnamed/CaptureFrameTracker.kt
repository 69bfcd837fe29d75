/*
 * Watches capture results and completes channel with an outcome: a result passing predicate, too
 * many frames since the first counted one, too long a sensor-time span, or the request ending.
 * Results count only once onStarted has set deadline and their number reaches it, and the checks
 * run in the order span, frame gap, predicate.
 */
package unnamed

import android.hardware.camera2.CaptureResult

// Outcome codes: 0 matched, 1 frame limit reached, 2 time span exceeded, 3 request ended.
class CaptureFrameTracker(
    predicate: (frameResult: CaptureFrame) -> Boolean,
    @JvmField val maxInterval: Int?,
    @JvmField val maxTimestampSpan: Long?
) : CaptureListener {

    @Volatile
    @JvmField
    var lastSample: FrameMarker? = null

    /**
     * Sensor timestamp of the first counted result that carried one; span checks measure from it.
     */
    @Volatile
    @JvmField
    var firstTimestamp: Long? = null

    @JvmField
    var deadline: RequestMarker? = null

    @JvmField
    val predicate: (frameResult: CaptureFrame) -> Boolean = predicate

    @JvmField
    val channel = ResultSignal<CaptureOutcome>()

    constructor(map: Map<*, *>) : this(TaggedFunction(map, 10), null, null)

    constructor() : this(throw NullPointerException(), null, null)

    override fun onStopped() = channel.complete(CaptureOutcome(3, null))

    override fun onAborted() = channel.complete(CaptureOutcome(3, null))

    override fun onFailed() = channel.complete(CaptureOutcome(3, null))

    override fun onResult(number: Long, result: CaptureFrame): Boolean {
        if (channel.isDone() || channel.isCancelled) return true
        synchronized(this) {
            val deadline = this.deadline
            // Before onStarted there is no deadline, so every result is skipped; with deadline 5,
            // result 4 is skipped and result 5 is counted.
            if (deadline == null || number < deadline.value) {
                return false
            }
        }
        val timestamp: Long? = result.get(CaptureResult.SENSOR_TIMESTAMP)
        val frameNumber = result.frameNumber()
        if (timestamp != null && firstTimestamp == null) {
            firstTimestamp = timestamp
        }
        val time = firstTimestamp
        val span = maxTimestampSpan
        if (span != null && time != null && timestamp != null && timestamp - time > span) {
            channel.complete(CaptureOutcome(2, result))
            return true
        }
        if (lastSample == null) {
            lastSample = FrameMarker(frameNumber)
        }
        val sample = lastSample
        if (sample != null) {
            val interval = maxInterval
            // lastSample keeps the first counted frame number, so with maxInterval 3 and first
            // frame 10, frame 14 gives 4 > 3 and ends with code 1.
            if (interval != null && frameNumber - sample.value > interval) {
                channel.complete(CaptureOutcome(1, result))
                return true
            }
        }
        val accept = predicate(result)
        if (!accept) {
            return false
        }
        channel.complete(CaptureOutcome(0, result))
        return true
    }

    override fun onStarted(number: Long) {
        synchronized(this) {
            if (deadline == null) {
                deadline = RequestMarker(number)
            }
        }
    }
}
