/*
 * Declares camera metering: a start call whose arguments, including AF, AE and AWB rectangle
 * lists, default to null and that yields a pending FrameResult, plus two CaptureCallbackHolder
 * getters.
 */
package unnamed

import android.hardware.camera2.params.MeteringRectangle

interface MeteringController {
    fun startMeteringRegions(
        config: MeteringConfig? = null,
        params: MeteringParams? = null,
        option: MeteringOption? = null,
        afRegion: List<MeteringRectangle>? = null,
        aeRegion: List<MeteringRectangle>? = null,
        awbRegion: List<MeteringRectangle>? = null,
    ): PendingResult<FrameResult>

    fun getCameraConfig(): CaptureCallbackHolder

    fun getDefaultConfig(config: MeteringConfig?): CaptureCallbackHolder
}
