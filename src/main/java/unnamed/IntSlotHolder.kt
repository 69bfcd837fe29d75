/*
 * Stores up to ten ints and sets one flag bit per index that has been written; out-of-range
 * indexes are ignored, and slot 4 reads as 65535 until set.
 */
package unnamed

class IntSlotHolder {
    private var flags = 0
    private val slots = IntArray(10)

    fun getSlot4OrMax(): Int = if (((flags and (1 shl 4)) != 0)) slots[4] else 65535
    fun setSlot(index: Int, value: Int) {
        if (index in slots.indices) {
            flags = flags or (1 shl index)
            slots[index] = value
        }
    }
}
