/*
 * Comparator whose ordering is chosen by kind: each kind casts both arguments to one type and
 * compares a field of it, some ascending and some largest first.
 */
package unnamed

import java.io.File
import java.util.Collections

class OrderComparator(val kind: Int) : Comparator<Any?> {


    override fun compare(a: Any?, b: Any?): Int {
        return when (kind) {
            0 -> {
                // A null time on a sorts it first (-1); otherwise a null time on b gives 1;
                // otherwise b is compared with a, so later times come first.
                a as TimedEntry; b as TimedEntry; a.time?.let { time -> b.time?.compareTo(time) ?: 1 } ?: -1
            }
            1 -> {
                a as File; b as File; b.lastModified().compareTo(a.lastModified())
            }
            2 -> {
                // Lists compare by their largest Candidate, and an empty list makes
                // Collections.max throw.
                a as List<Selections.Candidate>; b as List<Selections.Candidate>; Collections.max(a).compareTo(Collections.max(b))
            }
            // Always fails with a NullPointerException
            3 -> null!!
            4 -> {
                a as ByteArray; b as ByteArray
                // Shorter arrays sort first; equal lengths compare byte by byte as signed values,
                // so 0x7F against 0x80 (-128) gives 127 - (-128) = 255.
                if (a.size == b.size) {
                    for (i in a.indices) if (a[i] != b[i]) return a[i] - b[i]
                    0
                } else a.size - b.size
            }

            5 -> {
                a as androidx.camera.core.impl.i.a; b as androidx.camera.core.impl.i.a; a.b().compareTo(b.b())
            }
            6 -> {
                a as SortedEntries.Entry; b as SortedEntries.Entry; a.getSortKey().compareTo(b.getSortKey())
            }

            7 -> {
                a as WeightedItems.Item; b as WeightedItems.Item; a.weight.compareTo(b.weight)
            }
            8 -> {
                // Orders descending by a, then by c, then by d, each used only when the previous
                // comparison ties.
                a as androidx.media3.ui.d.b; b as androidx.media3.ui.d.b; b.a.compareTo(a.a).takeIf { it != 0 }?: b.c.compareTo(a.c).takeIf { it != 0 }?: b.d.compareTo(a.d)
            }
            else -> {
                a as RankedItems.Item; b as RankedItems.Item; a.owner.index.compareTo(b.owner.index)

            }
        }
    }


}
