/*
 * Serves media reads from an in-memory ByteBuffer: the reported size is the buffer's limit, and
 * each read seeks the buffer and copies out as many bytes as are left.
 */
package unnamed;

import android.media.MediaDataSource;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public final class ByteBufferDataSource extends MediaDataSource {
    public final ByteBuffer buffer;

    public ByteBufferDataSource(ByteBuffer buffer) {
        this.buffer = buffer;
    }

    @Override
    public final void close() {
    }

    @Override
    public final long getSize() {
        return buffer.limit();
    }

    @Override
    public final int readAt(long position, byte[] buffer, int offset, int size) {
        ByteBuffer byteBuffer = this.buffer;
        // Reading at or past the limit returns -1, which marks end of stream for a media data
        // source.
        if (position >= byteBuffer.limit()) {
            return -1;
        }
        ((Buffer) byteBuffer).position((int) position);
        // Reads are clamped to what is left. For example, limit 100, position 90 and size 32 leave
        // 10 bytes, so 10 are copied and 10 is returned.
        int min = Math.min(size, byteBuffer.remaining());
        byteBuffer.get(buffer, offset, min);
        return min;
    }
}
