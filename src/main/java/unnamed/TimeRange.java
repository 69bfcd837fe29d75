/*
 * Time span with an offset, a duration, a derived end, and a frozen copy of its cues.
 */
package unnamed;

import java.util.List;

public final class TimeRange {
    public final FrozenList<CueEntry> cues;
    public final long offsetUs;
    public final long durationUs;
    public final long endUs;

    public TimeRange(long j, long j2, List<CueEntry> list) {
        this.cues = FrozenList.copyOf(list);
        this.offsetUs = j;
        this.durationUs = j2;
        // The sentinel -9223372036854775807 in either input carries over to endUs; otherwise the
        // end is offset plus duration, for example 1000 + 500 = 1500.
        this.endUs = (j == -9223372036854775807L || j2 == -9223372036854775807L) ? -9223372036854775807L : j + j2;
    }
}
