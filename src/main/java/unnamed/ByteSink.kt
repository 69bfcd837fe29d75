/*
 * Declares a closeable, flushable sink that takes byte counts from a SegmentBuffer and exposes a
 * timeout.
 */
package unnamed

import java.io.Closeable
import java.io.Flushable

interface ByteSink : Closeable, Flushable {
    fun write(source: SegmentBuffer, byteCount: Long)
    override fun flush()
    fun timeout(): SinkTimeout
    override fun close()
}
