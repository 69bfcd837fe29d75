/*
 * Reads variable-length fields from a bit reader. readEscapedValue decodes a number stored in up
 * to three widening stages, and the two skip methods move the reader past blocks whose layout
 * depends on flags or counts read along the way. skipSubsequence uses readEscapedValue for its
 * entry count. Neither skip method returns anything, so callers rely only on the reader's new
 * position.
 */
package unnamed;

public final class BitstreamParser {

    public static final class ParsedInfo {
        public long timestamp;
        public int size;
        public int index;
    }

    /**
     * Reads bits1 bits. If they are all ones, it adds the next bits2 bits, and if those are also
     * all ones it adds bits3 more. Example with 5, 8, 16: a first read of 31 and a second read of
     * 255 give 286 plus the third read. Returns -1 as soon as too few bits remain for the stage it
     * needs.
     */
    public static int readEscapedValue(BitReader bitReader, int bits1, int bits2, int bits3) {
        // Widths above 31 would overflow the 1 << n masks built below.
        Checks.checkArgument(Math.max(Math.max(bits1, bits2), bits3) <= 31);
        int max1 = (1 << bits1) - 1;
        int max2 = (1 << bits2) - 1;
        BitUtils.combine(BitUtils.combine(max1, max2), 1 << bits3);
        if (bitReader.bitsLeft() >= bits1) {
            int readBits = bitReader.readBits(bits1);
            if (readBits == max1) {
                if (bitReader.bitsLeft() < bits2) {
                    return -1;
                }
                int readBits2 = bitReader.readBits(bits2);
                readBits += readBits2;
                if (readBits2 == max2) {
                    if (bitReader.bitsLeft() < bits3) {
                        return -1;
                    }
                    return bitReader.readBits(bits3) + readBits;
                }
            }
            return readBits;
        }
        return -1;
    }

    /**
     * Skips a fixed 11-bit header, then reads two flags and skips 5 further bits if the first is
     * set and 6 if the second is set.
     */
    public static void skipPictureInfo(BitReader bitReader) {
        bitReader.skipBits(3);
        bitReader.skipBits(8);
        boolean readBit = bitReader.readBit();
        boolean readBit2 = bitReader.readBit();
        if (readBit) {
            bitReader.skipBits(5);
        }
        if (readBit2) {
            bitReader.skipBits(6);
        }
    }

    /**
     * The two-bit mode picks the layout. Mode 0 skips six bits, mode 1 skips seven bits per entry,
     * mode 2 parses each entry, and mode 3 only consumes the count. The count is the escaped value
     * plus one, so a -1 failure gives zero entries.
     */
    public static void skipSubsequence(BitReader bitReader) {
        int readBits = bitReader.readBits(2);
        if (readBits == 0) {
            bitReader.skipBits(6);
        } else {
            int count = readEscapedValue(bitReader, 5, 8, 16) + 1;
            if (readBits == 1) {
                bitReader.skipBits(count * 7);
            } else if (readBits == 2) {
                boolean readBit = bitReader.readBit();
                // The flag sets both the multiplier and the field widths: set means factor 1 with
                // widths 7 and 8, clear means factor 5 with widths 5 and 6.
                int factor = readBit ? 1 : 5;
                int firstBits = readBit ? 7 : 5;
                int secondBits = readBit ? 8 : 6;
                for (int index = 0; index < count; index++) {
                    int value = 0;
                    if (bitReader.readBit()) {
                        bitReader.skipBits(7);
                    } else {
                        if (bitReader.readBits(2) == 3 && bitReader.readBits(firstBits) * factor != 0) {
                            bitReader.skipBit();
                        }
                        value = bitReader.readBits(secondBits) * factor;
                        if (value != 0 && value != 180) {
                            bitReader.skipBit();
                        }
                        bitReader.skipBit();
                    }
                    if (value != 0 && value != 180 && bitReader.readBit()) {
                        index++;
                    }
                }
            }
        }
    }
}
