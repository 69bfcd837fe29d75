/*
 * Wraps a channel operation's outcome in holder, which is a plain value, the shared failed marker,
 * or a Closed marker with its cause. getOrThrow checks a raw holder and throws for either kind of
 * failure.
 */
package unnamed

class ChannelResult<T>(@PublishedApi internal val holder: Any?) {

    companion object {
        @JvmField
        val failed = Failed()

        @JvmStatic
        public fun getOrThrow(holder: Any?) {
            if (holder is Failed) {
                // A Closed holder rethrows its cause, or an IllegalStateException when it was
                // closed without one.
                if (holder is Closed) throw holder.cause ?: IllegalStateException("Trying to call 'getOrThrow' on a channel closed without a cause")
                error("Trying to call 'getOrThrow' on a failed result of a non-closed channel")
            }
        }
    }

    /**
     * Results are equal when their holders are equal, so results wrapping equal values compare
     * equal.
     */
    override fun equals(other: Any?): Boolean = other is ChannelResult<*> && holder == other.holder

    override fun hashCode(): Int = holder.hashCode()

    override fun toString(): String = when  {
        holder is Closed -> holder.toString()
        else -> "Value($holder)"
    }

    class Closed(val cause: Throwable?) : Failed() {
        override fun equals(other: Any?): Boolean = other is Closed && cause == other.cause

        override fun hashCode(): Int = cause.hashCode()

        override fun toString(): String = "Closed($cause)"
    }

    open class Failed {
        override fun toString(): String = "Failed"
    }
}
