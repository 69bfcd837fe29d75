/*
 * A request failure with fixed values: no image captured, reason 0 and no extras, so only
 * requestMetadata and frameNumber vary. Equality compares those two fields, and toString formats
 * the frame number through FrameNumbers.format.
 */
package unnamed

class ExtensionRequestFailure(
    @JvmField val requestMetadata: SurfaceSource,
    @JvmField val frameNumber: Long
) : RequestFailure {
    override val wasImageCaptured: Boolean
        get() = false
    override val reason: Int
        get() = 0

    override fun <T> getExtra(key: TypeRef<T>): T? =
        null

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other is ExtensionRequestFailure) {
            if (requestMetadata == other.requestMetadata) {
                return frameNumber == other.frameNumber
            }
        }
        return false
    }

    override fun hashCode(): Int {
        // The other hash inputs are constants, so two failures with equal requestMetadata and
        // frameNumber hash alike, as equals requires.
        val withCaptureFlag = HashMixer.mixBoolean(requestMetadata.hashCode() * 31, 31, false)
        val withFrameNumber = LongHashing.mixLong(frameNumber, withCaptureFlag, 31)
        return Integer.hashCode(0) + withFrameNumber
    }

    override fun toString(): String =
        "ExtensionRequestFailure(requestMetadata=" + requestMetadata + ", wasImageCaptured=false, frameNumber=" +
            FrameNumbers.format(frameNumber) + ", reason=0)"
}
