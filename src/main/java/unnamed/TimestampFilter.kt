/*
 * Holds at most one claimed index at a time: matches records the job's current index and lowers
 * minIndex to it if smaller, then refuses every job until getConstraints passes that index to
 * releaseIndex and resets the claim to -1.
 */
package unnamed

import kotlin.coroutines.Continuation

class TimestampFilter : PoolItem<ErrorHandler<*>>() {
    @JvmField
    var pendingTimestamp = -1L
    @JvmField
    var pending: SlotContinuation? = null

    override fun matches(job: ErrorHandler<*>): Boolean {
        if (pendingTimestamp >= 0) {
            return false
        }
        val timestamp = job.currentIndex
        if (timestamp < job.minIndex) {
            job.minIndex = timestamp
        }
        pendingTimestamp = timestamp
        return true
    }

    override fun getConstraints(node: ErrorHandler<*>): Array<out Continuation<*>?> {
        val timestamp = pendingTimestamp
        pendingTimestamp = -1
        pending = null
        return node.releaseIndex(timestamp)
    }
}
