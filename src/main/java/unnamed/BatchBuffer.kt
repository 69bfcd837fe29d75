/*
 * Buffers batch items; addAndFlushIfFull flushes once count exceeds five, so on the sixth add.
 */
package unnamed

interface BatchBuffer {
    val holder: BatchHolder
    val count: Int

    fun setTimeout(delay: Long)
    fun clear()
    fun flush()
    fun add(batchItem: BatchItem)

    fun addAndFlushIfFull(batchItem: BatchItem) {
        add(batchItem)
        if (count > 5) {
            flush()
        }
    }
}
