/*
 * Bundles the streams, CaptureRequest key values, extras, listeners, optional template and session
 * config for one camera capture request into an immutable holder. Only streams must be given; the
 * maps and the listener list default to empty, and the template and session config default to
 * null. Listener gives every callback an empty body, so an implementer overrides only the events
 * it needs.
 */
package unnamed

import android.hardware.camera2.CaptureRequest

public class CaptureRequestParams(
    public val streams: List<xf6>,
    public val parameters: Map<CaptureRequest.Key<*>, Any?> = emptyMap(),
    public val extras: Map<l34.a<*>, Any?> = emptyMap(),
    public val listeners: List<Listener> = emptyList(),
    public val template: yk5? = null,
    public val sessionConfig: u13? = null,
) {
    public interface Listener {
        public fun onCaptureStarted(session: tk5, timestamp: Long, request: vc) {}

        public fun onCaptureCompleted(session: tk5) {}

        public fun onCaptureProgressed(
            session: tk5,
            timestamp: Long,
            result: wc,
        ) {
        }

        public fun onCaptureBufferLost(session: tk5, frameNumber: Long, surface: nk5) {}

        public fun onCaptureFailed(session: tk5, frameNumber: Long, failure: vc) {}

        public fun onSessionConfigured(params: CaptureRequestParams) {}

        public fun onCaptureSequenceAborted(
            session: tk5,
            frameNumber: Long,
            sequenceId: Int,
            status: Int
        ) {
        }

        public fun onCaptureShutter(session: tk5, frameNumber: Long, timestamp: Long) {}

        public fun onCaptureSequenceCompleted(session: tk5) {}

        public fun onCaptureSessionClosed(session: tk5, timestamp: Long) {}

        public fun onCaptureAborted(session: tk5) {}

        public fun onCaptureResult(session: tk5, frameNumber: Long, result: Long) {}

        public fun onCaptureFinished(session: tk5, status: Int) {}
    }

    override fun toString(): String {
        val templateDescription =
            if (template == null) "" else ", template=${yk5.b(template.a)}"
        // Output looks like Request(streams=[...], template=...)@1a2b3c, and the template part is
        // left out when template is null. The hex suffix comes from hashCode, which this class
        // does not override, so it is identity-based and two requests with equal fields still
        // print differently.
        return "Request(streams=$streams$templateDescription)@${Integer.toHexString(hashCode())}"
    }
}
