package unnamed

/**
 * Wraps a string that toString returns unchanged; the companion holds EMPTY, built by
 * Atomics.of(0).
 */
internal class StringHolder(
    private val value: String
) {
    override fun toString(): String {
        return value
    }

    companion object {
        val EMPTY = Atomics.of(0)
    }
}
