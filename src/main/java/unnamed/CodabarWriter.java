/*
 * Turns a text into Codabar bars as a boolean array, with true for a dark module. The input is
 * first checked and given start and end guard characters. Each character's width is then summed to
 * size the array. Finally each character's seven-element pattern is written, with a one-module
 * light gap between characters. Patterns come from CharArrays.alphabet and CharArrays.encodings,
 * where a set bit makes that element two modules wide.
 */
package unnamed;

import java.util.Collections;
import java.util.Set;

public final class CodabarWriter extends LinearBarcodeWriter {
    /**
     * Default guard, 'A', placed at both ends when the input has no guards.
     */
    public static final char startChar;
    /**
     * Inner characters other than digits, '-' and '$' must be one of these, and each takes 10
     * modules instead of 9.
     */
    public static final char[] altChars = {'/', ':', '+', '.'};
    public static final char[] guardsStart = {'A', 'B', 'C', 'D'};
    /**
     * End-style guards; they are mapped to A to D before encoding.
     */
    public static final char[] guardsEnd = {'T', 'N', '*', 'E'};

    static {
        startChar = guardsStart[0];
    }

    @Override
    public final Set<BarcodeFormat> getFormats() {
        return Collections.singleton(BarcodeFormat.CODABAR);
    }

    @Override
    public final boolean[] encode(String str) {
        String contents;
        String message;
        int encoding;
        int length = str.length();
        char guard = startChar;
        // Inputs shorter than two characters always get the default guards, so "" becomes "AA" and
        // "7" becomes "A7A".
        if (length < 2) {
            contents = guard + str + guard;
        } else {
            char firstChar = Character.toUpperCase(str.charAt(0));
            char lastChar = Character.toUpperCase(str.charAt(str.length() - 1));
            char[] starts = guardsStart;
            boolean firstIsStart = CharArrays.contains(starts, firstChar);
            boolean lastIsStart = CharArrays.contains(starts, lastChar);
            char[] ends = guardsEnd;
            boolean firstIsEnd = CharArrays.contains(ends, firstChar);
            boolean lastIsEnd = CharArrays.contains(ends, lastChar);
            if (firstIsStart) {
                if (lastIsStart) {
                    contents = str;
                } else {
                    message = "Invalid start/end guards: ".concat(str);
                    // A rejected input is passed to CoroutineLogger.reportError, and the method
                    // then returns null.
                    CoroutineLogger.reportError(message);
                    return null;
                }
            } else if (firstIsEnd) {
                if (lastIsEnd) {
                    contents = str;
                } else {
                    message = "Invalid start/end guards: ".concat(str);
                    CoroutineLogger.reportError(message);
                    return null;
                }
            } else {
                if (lastIsStart || lastIsEnd) {
                    message = "Invalid start/end guards: ".concat(str);
                    CoroutineLogger.reportError(message);
                    return null;
                }
                contents = guard + str + guard;
            }
        }
        // 20 covers the two guard characters at 10 modules each; each inner digit, '-' or '$' adds
        // 9, each alternate punctuation character adds 10, and anything else throws
        // IllegalArgumentException.
        int i = 20;
        for (int i2 = 1; i2 < contents.length() - 1; i2++) {
            if (Character.isDigit(contents.charAt(i2)) || contents.charAt(i2) == '-' || contents.charAt(i2) == '$') {
                i += 9;
            } else {
                if (!CharArrays.contains(altChars, contents.charAt(i2))) {
                    throw new IllegalArgumentException("Cannot encode : '" + contents.charAt(i2) + '\'');
                }
                i += 10;
            }
        }
        // One extra module is counted for each gap between characters: "A12A" gives 20 + 9 + 9 =
        // 38 modules plus 3 gaps, 41 in all.
        boolean[] result = new boolean[(contents.length() - 1) + i];
        int i3 = 0;
        for (int i4 = 0; i4 < contents.length(); i4++) {
            char ch = Character.toUpperCase(contents.charAt(i4));
            // Only the first and last characters are mapped, so T, N, * and E encode as A, B, C
            // and D; lower-case guards are already upper-cased above.
            if (i4 == 0 || i4 == contents.length() - 1) {
                if (ch == '*') {
                    ch = 'C';
                } else if (ch != 'E') {
                    if (ch == 'N') {
                        ch = 'B';
                    } else if (ch == 'T') {
                        ch = 'A';
                    }
                } else {
                    ch = 'D';
                }
            }
            int i5 = 0;
            while (true) {
                // Linear search for the character's pattern; a character missing from the alphabet
                // gets pattern 0, which is seven narrow elements.
                char[] alphabet = CharArrays.alphabet;
                if (i5 >= alphabet.length) {
                    encoding = 0;
                    break;
                }
                if (ch == alphabet[i5]) {
                    encoding = CharArrays.encodings[i5];
                    break;
                }
                i5++;
            }
            boolean bar = true;
            int i6 = 0;
            int i7 = 0;
            // Walks the seven bits from the highest. Elements alternate colour, starting dark. A
            // clear bit writes one module, while a set bit writes a second module of the same
            // colour (counted by i7) before switching.
            while (i6 < 7) {
                result[i3] = bar;
                i3++;
                if (((encoding >> (6 - i6)) & 1) == 0 || i7 == 1) {
                    bar = !bar;
                    i6++;
                    i7 = 0;
                } else {
                    i7++;
                }
            }
            // No gap is written after the last character.
            if (i4 < contents.length() - 1) {
                result[i3] = false;
                i3++;
            }
        }
        return result;
    }
}
