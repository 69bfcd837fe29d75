package unnamed

object TimeProvider {
    /** The current time in milliseconds. */
    @JvmStatic
    fun now(): Long = System.currentTimeMillis()
}
