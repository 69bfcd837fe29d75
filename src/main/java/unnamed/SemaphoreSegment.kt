package unnamed

import java.util.concurrent.atomic.AtomicReferenceArray
import kotlin.coroutines.CoroutineContext

class SemaphoreSegment(id: Long, prev: SemaphoreSegment?, pointers: Int) : ConcurrentSegment<SemaphoreSegment>(id, prev, pointers) {
    // The number of slots per segment
    override val segmentSize: Int
        get() = SEGMENT_SIZE
    // Slots of this segment; a cancelled slot holds CANCELLED
    val slots = AtomicReferenceArray<Any?>(SEGMENT_SIZE)

    /**
     * Marks the slot cancelled before reporting it cleaned, so the segment never counts a live
     * slot as cleaned.
     */
    override fun onCancellation(index: Int, context: CoroutineContext) {
        slots[index] = CANCELLED
        onSlotCleaned()
    }

    override fun toString() = "SemaphoreSegment[id=$id, hashCode=${hashCode()}]"
}
