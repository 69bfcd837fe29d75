/*
 * Runnable base holding a nanosecond time and a flag, defaulting to 0 and false.
 */
package unnamed

abstract class TimedRunnable(
    @JvmField var timeNanos: Long,
    @JvmField var flag: Boolean
) :
    Runnable {
    constructor() : this(0L, false)
}
