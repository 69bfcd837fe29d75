/*
 * Describes a cached span by key, offset, length and size, with an optional backing file. Spans
 * are ordered by key first and then by offset.
 */
package unnamed;

import java.io.File;

public class CacheSpan implements Comparable<CacheSpan> {
    public final File file;
    public final boolean hasFile;
    public final String key;
    public final long length;
    public final long offset;
    public final long size;

    public CacheSpan(String key, long offset, long length, long size, File file) {
        this.key = key;
        this.offset = offset;
        this.length = length;
        // hasFile is false exactly when file is null.
        this.hasFile = file != null;
        this.file = file;
        this.size = size;
    }

    @Override
    public final int compareTo(CacheSpan cacheSpan) {
        String str = cacheSpan.key;
        String str2 = this.key;
        // With equal keys only the sign of the offset difference counts; for example, offsets 100
        // and 40 give 60, which returns 1. Different keys fall back to String.compareTo, so
        // offsets are not compared.
        if (str2.equals(str)) {
            long difference = this.offset - cacheSpan.offset;
            if (difference == 0) {
                return 0;
            }
            return difference < 0 ? -1 : 1;
        }
        return str2.compareTo(cacheSpan.key);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("[");
        sb.append(this.offset);
        sb.append(", ");
        return MessageFormatter.appendAndBuild(sb, this.length, "]");
    }
}
