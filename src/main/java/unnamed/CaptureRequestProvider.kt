/*
 * Supplies capture request overrides that are always empty, whatever capture state is passed,
 * through one shared DEFAULT instance.
 */
package unnamed

import android.hardware.camera2.CaptureRequest

class CaptureRequestProvider() : RequestOverrides {

    companion object {
        @JvmField
        val DEFAULT = CaptureRequestProvider()
    }

    override fun getCaptureRequestOverrides(captureState: CaptureState?): Map<CaptureRequest.Key<*>, Any?> {
        return emptyMap()
    }
}
