/*
 * Adapts a blocking InputStream to DataSource. Each read checks the timeout, fills at most the
 * free space of one tail segment in the sink, and then advances that segment's limit and the
 * sink's size by the bytes read.
 */
package unnamed

import java.io.IOException
import java.io.InputStream

class InputStreamSource(
  @JvmField val input: InputStream,
  @JvmField val timeout: IoTimeout,
) : DataSource {
  override fun read(sink: SegmentBuffer, byteCount: Long): Long {
    if (byteCount == 0L) return 0L
    require(byteCount >= 0L) { "byteCount < 0: $byteCount" }

    try {
      timeout.throwIfReached()
      val tail = sink.writableSegment(1)
      // With a tail limit of 8000 and a byteCount of 1000, only 8192 - 8000 = 192 bytes are
      // requested.
      val maxToCopy = minOf(byteCount, (8192 - tail.limit).toLong())
      val bytesRead = input.read(tail.data, tail.limit, maxToCopy.toInt())
      if (bytesRead == -1) {
        if (tail.pos == tail.limit) {
          // We allocated a tail segment, but didn't end up needing it. Recycle!
          sink.head = tail.pop()
          SegmentRecycler.recycle(tail)
        }
        return -1
      }
      tail.limit += bytesRead
      sink.size += bytesRead
      return bytesRead.toLong()
    } catch (e: AssertionError) {
      // Only the getsockname AssertionError seen on Android becomes an IOException; any other
      // assertion is rethrown unchanged.
      if (e.isAndroidGetsocknameError) throw IOException(e)
      throw e
    }
  }

  @Throws(IOException::class)
  override fun close() = input.close()

  override fun timeout() = timeout

  override fun toString() = "source($input)"
}
