/*
 * Creates the player's Renderer array from a Handler and four component listeners;
 * onRendererCreated is an optional per-renderer hook that does nothing by default.
 */
package unnamed;

import android.os.Handler;

import androidx.media3.exoplayer.ExoPlayerImpl;
import androidx.media3.exoplayer.Renderer;

public interface RendererFactory {
    Renderer[] createRenderers(Handler handler, ExoPlayerImpl.ComponentListener videoListener,
            ExoPlayerImpl.ComponentListener audioListener, ExoPlayerImpl.ComponentListener textListener,
            ExoPlayerImpl.ComponentListener metadataListener);

    default void onRendererCreated(Renderer renderer) {
    }
}
