/*
 * Wraps an output stream so ints and shorts can be written in either byte order, chosen through
 * the mutable byteOrder field, which starts as big-endian. Byte arrays pass straight through to
 * the wrapped stream unchanged.
 */
package unnamed;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteOrder;

public final class EndianOutputStream extends FilterOutputStream {
    public final OutputStream outputStream;
    public ByteOrder byteOrder;

    /**
     * Sends the whole array to the wrapped stream at once instead of using FilterOutputStream's
     * one-byte-at-a-time loop.
     */
    @Override
    public final void write(byte[] buffer) throws IOException {
        this.outputStream.write(buffer);
    }

    @Override
    public final void write(byte[] buffer, int offset, int length) throws IOException {
        this.outputStream.write(buffer, offset, length);
    }

    public EndianOutputStream(OutputStream stream) {
        super(stream);
        this.byteOrder = ByteOrder.BIG_ENDIAN;
        this.outputStream = stream;
    }

    // Writes nothing if no byte order is set.
    public final void writeInt(int value) throws IOException {
        // For 0x01020304, little-endian writes 04 03 02 01 and big-endian writes 01 02 03 04.
        if (this.byteOrder == ByteOrder.LITTLE_ENDIAN) {
            this.outputStream.write(value & 255);
            this.outputStream.write(value >>> 8 & 255);
            this.outputStream.write(value >>> 16 & 255);
            this.outputStream.write(value >>> 24 & 255);
        } else {
            if (this.byteOrder != ByteOrder.BIG_ENDIAN) {
                return;
            }
            this.outputStream.write(value >>> 24 & 255);
            this.outputStream.write(value >>> 16 & 255);
            this.outputStream.write(value >>> 8 & 255);
            this.outputStream.write(value & 255);
        }
    }

    public final void writeShort(short value) throws IOException {
        if (this.byteOrder == ByteOrder.LITTLE_ENDIAN) {
            this.outputStream.write(value & 255);
            // The int promotion sign-extends negative shorts, but masking keeps only one byte, so
            // (short) -2 still writes FE FF in little-endian order.
            this.outputStream.write(value >>> 8 & 255);
        } else if(this.byteOrder == ByteOrder.BIG_ENDIAN) {
            this.outputStream.write(value >>> 8 & 255);
            this.outputStream.write(value & 255);
        }
    }
}
