/*
 * Runnable that copies its boolean into the player's skipSilenceEnabled field. Only if that
 * changes the field does it send event 23 with a PlayWhenReadyEvent to the player's listeners.
 */
package unnamed;

import androidx.media3.exoplayer.ExoPlayerImpl;

public final class PlayWhenReadyRunnable implements Runnable {
    public final PlayerHolder owner;
    public final boolean playWhenReady;

    public PlayWhenReadyRunnable(PlayerHolder owner, boolean playWhenReady) {
        this.owner = owner;
        this.playWhenReady = playWhenReady;
    }

    @Override
    public final void run() {
        ExoPlayerImpl.ComponentListener listener = owner.listener;
        String tag = MathUtils.TAG;
        ExoPlayerImpl player = listener.this$0;
        boolean skipSilenceEnabled = player.skipSilenceEnabled;
        boolean playWhenReady = this.playWhenReady;

        // When the values are equal nothing is sent, so posting the same value again sends no
        // further event.
        if (skipSilenceEnabled != playWhenReady) {
            player.skipSilenceEnabled = playWhenReady;
            player.listeners.sendEvent(23, new PlayWhenReadyEvent(playWhenReady));
        }
    }
}
