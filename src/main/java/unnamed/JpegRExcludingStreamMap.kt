/*
 * Every override checks the quirk again on each call through isPixelJpegRSupported, so sizes,
 * formats and durations all follow the current quirk set together.
 */
package unnamed

import android.graphics.ImageFormat
import android.hardware.camera2.params.StreamConfigurationMap
import android.util.Size
import androidx.camera.camera2.compat.quirk.PixelJpegRSupportedQuirk

/**
 * A [StreamMap] that leaves the Jpeg/R format out of the output sizes, the supported formats and
 * the minimum frame durations while [PixelJpegRSupportedQuirk] is present.
 */
class JpegRExcludingStreamMap(
    map: StreamConfigurationMap
) : StreamMap(map) {

    override fun getOutputSizes(format: Int): Array<Size>? =
        if (format == ImageFormat.JPEG_R && isPixelJpegRSupported()) {
            // For Jpeg/R the base sizes are never consulted, and callers get null instead of an
            // array.
            null
        } else {
            super.getOutputSizes(format)
        }

    override fun getSupportedFormats(): Array<Int>? {
        val supportedFormats = super.getSupportedFormats()
        return if (isPixelJpegRSupported()) {
            // The remaining formats keep their order, and a null array from the base stays null.
            supportedFormats?.filter { it != ImageFormat.JPEG_R }?.toTypedArray()
        } else {
            supportedFormats
        }
    }

    override fun getOutputMinFrameDuration(format: Int, size: Size): Long =
        if (format == ImageFormat.JPEG_R && isPixelJpegRSupported()) {
            // Zero is reported for Jpeg/R in place of the base map's duration.
            0L
        } else {
            super.getOutputMinFrameDuration(format, size)
        }

    companion object {
        /**
         * True when SystemCameraQuirks holds an entry for this quirk class; the lookup is repeated
         * on each call, with no caching.
         */
        fun isPixelJpegRSupported(): Boolean =
            SystemCameraQuirks.getAll().get(PixelJpegRSupportedQuirk::class.java) != null
    }
}
