package unnamed

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.io.IOException
import java.net.URL

/** Fetches and decodes the image a push message names, for its notification. */
object DeliveryBitmapDecoder {

    private const val TIMEOUT_MS = 10_000

    /**
     * Blocks while the image at [uri] downloads; null when it can't be fetched or isn't an image,
     * so the notification is shown without it.
     */
    fun decode(uri: String): Bitmap? = try {
        val connection = URL(uri).openConnection()
        connection.connectTimeout = TIMEOUT_MS
        connection.readTimeout = TIMEOUT_MS
        connection.getInputStream().use { BitmapFactory.decodeStream(it) }
    } catch (e: IOException) {
        Log2.d("DeliveryBitmapDecoder = $uri = $e")
        null
    }
}
