/*
 * Static one-line wrappers that forward each argument unchanged to a platform builder setter or
 * the MultiResolutionStreamInfo constructor. The setters' return values are dropped, so callers
 * keep using their own builder reference. Every wrapper touches classes from
 * android.media.metrics, camera2 params or android.view, so callers may invoke them only on
 * platform versions where those classes exist.
 */
package unnamed;

import android.hardware.camera2.params.MultiResolutionStreamInfo;
import android.media.metrics.PlaybackMetrics;
import android.media.metrics.TrackChangeEvent;
import android.os.Bundle;
import android.view.ContentInfo;

public final class MediaBuilders {

    public static void setAudioUnderrunCount(PlaybackMetrics.Builder builder, int count) {
        builder.setAudioUnderrunCount(count);
    }

    public static void setChannelCount(TrackChangeEvent.Builder builder, int count) {
        builder.setChannelCount(count);
    }

    public static void setLanguage(TrackChangeEvent.Builder builder, String language) {
        builder.setLanguage(language);
    }

    public static void setPlaybackType(PlaybackMetrics.Builder builder, int type) {
        builder.setPlaybackType(type);
    }

    public static MultiResolutionStreamInfo createMultiResolutionStreamInfo(int width, int height,
            String physicalCameraId) {
        // The only wrapper that returns a value: a new stream info holding the given size and
        // physical camera id.
        return new MultiResolutionStreamInfo(width, height, physicalCameraId);
    }

    public static void setDrmType(PlaybackMetrics.Builder builder, int type) {
        builder.setDrmType(type);
    }

    public static void setNetworkTransferDurationMillis(PlaybackMetrics.Builder builder, long millis) {
        builder.setNetworkTransferDurationMillis(millis);
    }

    public static void setBitrate(TrackChangeEvent.Builder builder, int bitrate) {
        builder.setBitrate(bitrate);
    }

    public static void setContainerMimeType(TrackChangeEvent.Builder builder, String mimeType) {
        builder.setContainerMimeType(mimeType);
    }

    /**
     * Sets the extras on a ContentInfo builder rather than on a media builder.
     */
    public static void setExtras(ContentInfo.Builder builder, Bundle extras) {
        builder.setExtras(extras);
    }
}
