/*
 * Contract for items that report a width, height and span; ItemSpec pairs an entry with its index.
 */
package unnamed

interface SizedItem {
    fun getWidth(): Int
    fun getHeight(): Int
    fun getSpan(): Int

    class ItemSpec(val item: CaptureResult2.Entry, val index: Int)
}
