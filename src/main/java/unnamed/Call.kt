package unnamed

import java.io.IOException

/**
 * A call that can be canceled.
 */
interface Call {
    public fun request(): ByteSink

    /**
     * Cancels this call.
     */
    @Throws(IOException::class)
    fun cancel()

    public fun timeout(): CallTimeout
}
