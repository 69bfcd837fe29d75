/*
 * Writes bytes from a segmented buffer into an OutputStream, checking the timeout before each
 * chunk and recycling segments once they are drained; flush and close go straight to the stream.
 */
package unnamed

import java.io.OutputStream

class OutputStreamSink(
    @JvmField val out: OutputStream,
    @JvmField val timeout: SinkTimeout
) : ByteSink {
    override fun write(source: SegmentBuffer, byteCount: Long) {
        checkBounds(source.size, 0L, byteCount)
        var remaining = byteCount
        while (remaining > 0L) {
            timeout.throwIfReached()
            val head = source.head!!
            // Each pass copies at most the head segment's unread bytes: for byteCount 10 with 6
            // bytes unread in the head, it writes 6, then 4 from the next segment.
            val toCopy = minOf(remaining, (head.limit - head.pos).toLong()).toInt()
            out.write(head.data, head.pos, toCopy)
            head.pos += toCopy
            remaining -= toCopy.toLong()
            source.size -= toCopy.toLong()
            if (head.pos == head.limit) {
                source.head = head.pop()
                SegmentRecycler.recycle(head)
            }
        }
    }

    override fun flush() {
        out.flush()
    }

    override fun close() {
        out.close()
    }

    override fun timeout(): TimeoutBase = timeout

    override fun toString(): String = "sink($out)"
}
