/*
 * Maps an index to its mirror when a list is read back to front. Element indices 0..size-1 map to
 * size-1-index, so in a list of 5 index 1 becomes 3. Position indices 0..size map to size-index,
 * so 1 becomes 4.
 */
package unnamed

open class ListIndexHelper : ListHelperBase() {
    companion object {
        @JvmStatic
        fun reverseElementIndex(index: Int, list: List<*>): Int {
            // For an empty list every element index throws, while position index 0 is still
            // accepted.
            if (index < 0 || index > list.size - 1) {
                throw IndexOutOfBoundsException("Element index $index must be in range [${0..list.size - 1}].")
            }
            return list.size - 1 - index
        }

        @JvmStatic
        fun reversePositionIndex(index: Int, list: List<*>): Int {
            if (index < 0 || index > list.size) {
                throw IndexOutOfBoundsException("Position index $index must be in range [${0..list.size}].")
            }
            return list.size - index
        }
    }
}
