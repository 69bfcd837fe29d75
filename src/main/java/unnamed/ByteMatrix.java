/*
 * Stores a width-by-height grid of bytes, addressed as x then y by every accessor, and renders it
 * as text with one line per row.
 */
package unnamed;

import java.lang.reflect.Array;

public final class ByteMatrix {
    public final byte[][] bytes;
    public final int height;
    public final int width;

    public ByteMatrix(int width, int height) {
        // Dimensions are given as height then width, so storage is bytes[y][x] and every cell
        // starts at 0.
        this.bytes = (byte[][]) Array.newInstance(byte.class, height, width);
        this.width = width;
        this.height = height;
    }

    public final byte get(int x, int y) {
        return this.bytes[y][x];
    }

    public final void set(int x, int y, int value) {
        this.bytes[y][x] = (byte) value;
    }

    public final void setBoolean(int x, int y, boolean value) {
        this.bytes[y][x] = value ? (byte) 1 : (byte) 0;
    }

    @Override
    public final String toString() {
        // Capacity is two characters per cell plus 2, without counting the newlines; for example,
        // width 3 and height 4 reserve 26 characters but produce 28, so the builder grows.
        StringBuilder sb = new StringBuilder((this.width * 2 * this.height) + 2);
        for (int y = 0; y < this.height; y++) {
            byte[] row = this.bytes[y];
            for (int x = 0; x < this.width; x++) {
                byte b = row[x];
                // A 0 prints as " 0" and a 1 as " 1"; any other value prints as two spaces, which
                // keeps the columns aligned.
                if (b == 0) {
                    sb.append(" 0");
                } else if (b != 1) {
                    sb.append("  ");
                } else {
                    sb.append(" 1");
                }
            }
            sb.append('\n');
        }
        return sb.toString();
    }
}
