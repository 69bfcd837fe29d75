/*
 * Picks a channel implementation from a capacity code and an overflow policy, after the mask has
 * overridden them.
 */
package unnamed

object ChannelFactory {
    // Bit 2 of mask selects the default overflow, bit 4 drops the undelivered-element handler.
    @JvmStatic
    fun createChannel(
        capacity: Int,
        overflow: BufferOverflow?,
        function: Function1<Any?, Unit>?,
        mask: Int
    ): BufferedChannel<Any?>? {
        var b = overflow
        var onUndelivered = function
        if ((mask and 2) != 0) {
            b = BufferOverflow.SUSPEND
        }
        if ((mask and 4) != 0) {
            onUndelivered = null
        }
        // Special capacities: 0 with a non-suspend overflow gives a one-slot conflated channel, -1
        // conflates with DROP_OLDEST only for SUSPEND and otherwise reports an error and returns
        // null, -2 uses the default capacity for SUSPEND, and Int.MAX_VALUE ignores overflow.
        return when (capacity) {
            0 -> if (b == BufferOverflow.SUSPEND) {
                BufferedChannel(0, onUndelivered)
            } else {
                ConflatedBufferedChannel(1, b, onUndelivered)
            }
            -1 -> if (b == BufferOverflow.SUSPEND) {
                ConflatedBufferedChannel(1, BufferOverflow.DROP_OLDEST, onUndelivered)
            } else {
                Errors.illegalArgument("CONFLATED capacity cannot be used with non-default onBufferOverflow")
                null
            }
            -2 -> if (b == BufferOverflow.SUSPEND) {
                BufferedChannel(Channel.Factory.CHANNEL_DEFAULT_CAPACITY, onUndelivered)
            } else {
                ConflatedBufferedChannel(1, b, onUndelivered)
            }
            Int.MAX_VALUE -> BufferedChannel(Int.MAX_VALUE, onUndelivered)
            else -> if (b == BufferOverflow.SUSPEND) {
                BufferedChannel(capacity, onUndelivered)
            } else ConflatedBufferedChannel(capacity, b, onUndelivered)
        }
    }
}
