package unnamed

import androidx.media3.exoplayer.ExoPlayer

/** The home screen's shared video player; MyIntertopFragment releases and clears it with its view. */
object PlayerHolder {
    var player: ExoPlayer? = null
}
