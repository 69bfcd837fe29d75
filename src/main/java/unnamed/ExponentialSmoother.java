/*
 * Smooths the rate at which position advances per timestamp unit with an exponential moving
 * average clamped to a range. update computes the rate from the previous sample, clamps it and
 * blends it in, then stores the new sample. reset restores the value to the range's upper bound
 * and forgets the last sample. setPeriod narrows the range to [0, 1/period] and resets.
 */
package unnamed;

import android.util.Range;

public final class ExponentialSmoother {
    public double smoothedValue;
    public Range<Double> range = new Range(0.0d, 1.0d);
    public long lastTimestamp;
    public long lastPosition;

    public ExponentialSmoother() {
        this.smoothedValue = range.getUpper();
        // -9223372036854775807L (Long.MIN_VALUE + 1) marks that no sample is stored yet, and
        // update rejects it as input.
        this.lastTimestamp = -9223372036854775807L;
        this.lastPosition = -9223372036854775807L;
    }

    public final void update(long timestampUs, long positionUs) {
        double actual;
        PreconditionUtils.checkArgument(timestampUs != -9223372036854775807L);
        PreconditionUtils.checkArgument(positionUs != -9223372036854775807L);
        // On the first sample, or when the timestamp repeats (which would divide by zero), the
        // rate falls back to the upper bound.
        if (this.lastTimestamp != -9223372036854775807L
                && this.lastPosition != -9223372036854775807L
                && timestampUs != this.lastTimestamp) {
            double timeDiff = (double) (timestampUs - this.lastTimestamp);
            double timeFrameCount = (double) (positionUs - this.lastPosition);
            actual = timeFrameCount / timeDiff;
        } else {
            actual = range.getUpper();
        }

        double s = smoothedValue;
        double actualClamped = range.clamp(actual);

        // Example: s = 1.0 and a clamped rate of 0.5 give about 0.8 * 1.0 + 0.2 * 0.5 = 0.9.
        smoothedValue = 0.8f * s + 0.2f * actualClamped;
        lastTimestamp = timestampUs;
        lastPosition = positionUs;
    }

    public final void reset() {
        smoothedValue = range.getUpper();
        lastTimestamp = -9223372036854775807L;
        lastPosition = -9223372036854775807L;
    }

    public final void setPeriod(float periodUs) {
        PreconditionUtils.checkArgument(periodUs > 0.0f);
        // Example: periodUs 2 gives the range [0, 0.5], and reset then sets smoothedValue to 0.5.
        range = new Range<>(0.0d, Double.valueOf(1.0d / periodUs));
        reset();
    }
}
