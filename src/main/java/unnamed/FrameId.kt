package unnamed

/**
 * Identifier of a frame.
 *
 * @param frame frame id number
 */
class FrameId(val frame: Long) {
    override fun equals(other: Any?): Boolean {
        return other is FrameId && frame == other.frame
    }

    override fun hashCode(): Int {
        return frame.hashCode()
    }

    override fun toString(): String {
        return format(frame)
    }

    companion object {
        fun format(frame: Long): String {
            return "Frame-$frame"
        }
    }
}
