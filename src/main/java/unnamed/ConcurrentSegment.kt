/*
 * Node in a linked list of segments that keeps two counts in one atomic int: how many slots have
 * been cleaned and how many pointers still refer to it. A segment counts as removed once all slots
 * are cleaned, no pointers remain and a next segment exists. onSlotCleaned unlinks it at that
 * point, and tryIncPointers refuses to add a pointer to it.
 */
package unnamed

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater
import kotlin.coroutines.CoroutineContext

abstract class ConcurrentSegment<S: ConcurrentSegment<S>>(
    @JvmField val id: Long,
    prev: S?,
    pointers: Int
): LinkedListNode<S>(prev), NodeMarker {
    // Pointer count lives in the bits from 16 up, cleaned slot count in the low bits; accessed through UPDATER by name.
    @Volatile
    private var `cleanedAndPointers$volatile`: Int = pointers shl 16

    abstract fun getSegmentSize(): Int

    abstract fun onCancellation(
        index: Int,
        context: CoroutineContext
    )

    /**
     * Example: with segment size 32 and two pointers the value is 2×65536+32 = 131104, which is
     * not removed. It equals exactly 32 only when the pointer count is zero.
     */
    override val isRemoved: Boolean
        get() = UPDATER.get(this) == getSegmentSize() && next != null

    /**
     * CAS loop that retries whenever another thread changed the value between the read and
     * compareAndSet. Adding 65536 adds one pointer in the upper bits.
     */
    fun tryIncPointers(): Boolean {
        while (true) {
            val cur = UPDATER.get(this)

            if (cur == getSegmentSize() && next != null) {
                return false
            }

            if (UPDATER.compareAndSet(
                    this,
                    cur,
                    cur + 65536
                )
            ) {
                return true
            }
        }
    }

    /**
     * Returns true when this drop left no pointers, all slots cleaned and a next segment present.
     */
    fun tryDecPointers(): Boolean {
        val updatedCleanedAndPointers = UPDATER.addAndGet(this, -65536)

        return updatedCleanedAndPointers == getSegmentSize() && next != null
    }

    /**
     * Removal happens only when the low bits reach the segment size while the pointer count is
     * zero.
     */
    fun onSlotCleaned() {
        if (UPDATER.incrementAndGet(this) == getSegmentSize()) {
            remove()
        }
    }

    companion object {
        @JvmField
        val UPDATER: AtomicIntegerFieldUpdater<ConcurrentSegment<*>> = AtomicIntegerFieldUpdater.newUpdater(
            ConcurrentSegment::class.java,
            "cleanedAndPointers\$volatile"
        )
    }
}
