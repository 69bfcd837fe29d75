package unnamed

/**
 * Wrapper for [String].
 * The [phantom][T] parameter tells values apart at compile time.
 *
 * @param T - phantom type
 * @param value - wrapped string
 */
class Token<out T>(
    @JvmField val value: String
) {
    /**
     * Returns the raw value, so string templates show it unwrapped.
     */
    override fun toString(): String = value
}
