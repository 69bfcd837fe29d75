/*
 * Adds a mutable long timestampUs field to DecoderInputBuffer; the constructor forwards its int
 * argument unchanged.
 */
package unnamed;

import androidx.media3.decoder.DecoderInputBuffer;

public final class TimedInputBuffer extends DecoderInputBuffer {
    public long timestampUs;

    public TimedInputBuffer(int i) {
        super(i);
    }
}
