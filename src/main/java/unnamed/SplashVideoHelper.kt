package unnamed

import android.content.Context
import android.net.Uri
import android.widget.VideoView
import ua.callelix.intertop.R

/**
 * Plays the splash video (the raw resource `splash_video`) in the splash screen's [VideoView],
 * muted and looping until the screen moves on.
 */
object SplashVideoHelper {
    @JvmStatic
    fun play(context: Context, videoView: VideoView) {
        videoView.setVideoURI(Uri.parse("android.resource://" + context.packageName + "/" + R.raw.splash_video))
        videoView.setOnPreparedListener { player ->
            player.isLooping = true
            player.setVolume(0f, 0f)
        }
        // A video the device can't play leaves the screen as it is instead of showing a dialog.
        videoView.setOnErrorListener { _, _, _ -> true }
        videoView.start()
    }
}
