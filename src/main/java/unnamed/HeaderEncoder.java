/*
 * Turns a list of header entries into a flat array of byte arrays, with names at even indices and
 * each value right after its name. Any value whose name ends with HeaderUtil.BINARY_SUFFIX is
 * replaced by the output of BaseEncoding.a_4.a on its ASCII text. When such a value holds a comma,
 * the array is rebuilt as a list so that each comma-separated part becomes its own pair.
 */
package unnamed;

import com.google.common.io.BaseEncoding;

import java.util.ArrayList;
import java.util.logging.Logger;

public final class HeaderEncoder {
    static {
        Logger.getLogger(HeaderEncoder.class.getName());
    }

    public static byte[][] encodeHeaders(ArrayList arrayList) {
        // Two slots per entry; for example, 3 entries give 6 slots.
        int size = arrayList.size() * 2;
        byte[][] headers = new byte[size][];
        int index = 0;
        for (HeaderEntry entry : (ArrayList<HeaderEntry>) arrayList) {
            // valueIndex is taken before index advances by 2, so each name and its value land in
            // adjacent slots.
            int valueIndex = index + 1;
            headers[index] = entry.name.toByteArray();
            index += 2;
            headers[valueIndex] = entry.value.toByteArray();
        }
        byte[] suffix = HeaderUtil.BINARY_SUFFIX;
        for (int keyIndex = 0; keyIndex < size; keyIndex += 2) {
            byte[] key = headers[keyIndex];
            int valueIndex = keyIndex + 1;
            byte[] value = headers[valueIndex];
            if (HeaderUtil.endsWith(key, suffix)) {
                for (int position = 0; position < value.length; position++) {
                    // A binary value holding commas is split into one decoded entry per part.
                    if (value[position] == 44) {
                        // On the first comma, the slots before keyIndex are copied unchanged
                        // because they are already final. Every pair from this key on is then
                        // redone, which includes this one.
                        ArrayList result = new ArrayList<>(size + 10);
                        for (int copied = 0; copied < keyIndex; copied++) {
                            result.add(headers[copied]);
                        }
                        for (; keyIndex < size; keyIndex += 2) {
                            byte[] currentKey = headers[keyIndex];
                            byte[] currentValue = headers[keyIndex + 1];
                            if (!HeaderUtil.endsWith(currentKey, suffix)) {
                                result.add(currentKey);
                                result.add(currentValue);
                            } else {
                                int start = 0;
                                // end runs up to the length inclusive so the last part is emitted;
                                // for example, "a,b" yields parts "a" and "b", each paired with
                                // the same key. A trailing comma yields an empty last part.
                                for (int end = 0; end <= currentValue.length; end++) {
                                    if (end == currentValue.length || currentValue[end] == 44) {
                                        byte[] decoded = BaseEncoding.a_4.a(new String(currentValue, start, end - start, AsciiCharset.ASCII));
                                        result.add(currentKey);
                                        result.add(decoded);
                                        start = end + 1;
                                    }
                                }
                            }
                        }
                        return (byte[][]) result.toArray(new byte[0][]);
                    }
                }
                // Reached only when the value has no comma; the value is replaced in place.
                headers[valueIndex] = BaseEncoding.a_4.a(new String(value, AsciiCharset.ASCII));
            }
        }
        return headers;
    }
}
