/*
 * Combines send and receive channel roles and takes its default buffer size from a bounded, named
 * property lookup.
 */
package unnamed

interface BufferedChannel<E> : SendChannel<E>, ReceiveChannel<E> {
    companion object {
        val DEFAULT_BUFFER_SIZE: Int =
            getLongProperty(64L, 1L, 2147483646L, "kotlinx.coroutines.channels.defaultBuffer").toInt()
    }
}
