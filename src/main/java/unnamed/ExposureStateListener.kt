package unnamed

import android.hardware.camera2.CaptureResult

internal class ExposureStateListener(val aeController: CaptureCallbackHolder) : Listener {
    override fun onCaptureFailed(requestParams: SurfaceSource, captureTimestamp: Long, actions: CaptureResultInfo) {
        // Either key may be absent, and when compensation is missing, no branch completes.
        val afState = actions.metadata.get(CaptureResult.CONTROL_AE_STATE)
        val afExposure = actions.metadata.get(CaptureResult.CONTROL_AE_EXPOSURE_COMPENSATION)

            when {
                // AE is converged, locked or needs flash: done once no exposure compensation is applied
                afState != null && afExposure != null && (afState == CaptureResult.CONTROL_AE_STATE_CONVERGED || afState == CaptureResult.CONTROL_AE_STATE_LOCKED || afState == CaptureResult.CONTROL_AE_STATE_FLASH_REQUIRED) -> {
                    // Completion happens only at zero compensation, so a nonzero value leaves the
                    // holder uncompleted for this result.
                    if (afExposure == 0) {
                        aeController.complete(0)
                    }
                }

                // No AE state reported: rely on the exposure compensation alone
                afState == null && afExposure != null -> {
                    if (afExposure == 0) {
                        aeController.complete(0)
                    }
                }
            }
    }
}
