/*
 * Holds a shared zero-length byte array and an interface that yields an int value.
 */
package unnamed;

import java.nio.ByteBuffer;

public final class BytesHolder {
    public static final byte[] EMPTY_BYTES = new byte[0];

    static {
        ByteBuffer.wrap(EMPTY_BYTES);
    }

    public interface IntProvider {
        int getValue();
    }
}
