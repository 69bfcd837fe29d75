/*
 * Decides whether a batch of capture requests needs the repeating request stopped for flash. That
 * is true only when StillCaptureFlashStopRepeatingQuirk is registered, some request has template
 * id 2, and some request, which may be a different one, has CONTROL_AE_MODE 2 or 3 (auto-flash or
 * always-flash).
 */
package unnamed

import android.hardware.camera2.CaptureRequest
import androidx.camera.camera2.compat.quirk.StillCaptureFlashStopRepeatingQuirk

object FlashCaptureUtils {

    @JvmStatic
    fun shouldStopRepeatingForFlash(requests: List<CaptureRequestParams>): Boolean {
        val quirks = ServiceLocator.getAll()
        if (quirks.get(StillCaptureFlashStopRepeatingQuirk::class.java) == null) return false
        var hasPrecapture = false
        var hasFlashMode = false

        for (params in requests) {
            val e = params.template
            if (e != null && e.id == 2) {
                hasPrecapture = true
            }

            val aeMode = params.parameters.get(CaptureRequest.CONTROL_AE_MODE) as Int?
            if (aeMode != null && (aeMode == 2 || aeMode == 3)) {
                hasFlashMode = true
            }
        }
        return hasPrecapture && hasFlashMode
    }
}
