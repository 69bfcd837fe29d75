/*
 * Immutable metadata entry holding a capture frame rate and an SVC temporal layer count, compared
 * and hashed by value over both fields.
 */
package unnamed;

public final class CaptureSettings implements MetadataContainer.Entry {
    public final float captureFrameRate;
    public final int svcTemporalLayerCount;

    /**
     * The layer count comes first in the arguments, although the frame rate is stored first.
     */
    public CaptureSettings(int svcTemporalLayerCount, float frameRate) {
        this.captureFrameRate = frameRate;
        this.svcTemporalLayerCount = svcTemporalLayerCount;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        CaptureSettings smta;
        if (obj == null || CaptureSettings.class != obj.getClass()) {
            return false;
        }
        smta = (CaptureSettings) obj;
        return this.captureFrameRate == smta.captureFrameRate && this.svcTemporalLayerCount == smta.svcTemporalLayerCount;
    }

    @Override
    public final int hashCode() {
        // Uses the usual 17 and 31 scheme, since 527 is 17 times 31. With layer count 2 and a
        // frame-rate hash h, the result is (h + 527) * 31 + 2.
        return (Float.valueOf(this.captureFrameRate).hashCode() + 527) * 31 + this.svcTemporalLayerCount;
    }

    @Override
    public final String toString() {
        return "smta: captureFrameRate=" + this.captureFrameRate + ", svcTemporalLayerCount=" + this.svcTemporalLayerCount;
    }
}
