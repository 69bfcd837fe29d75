package unnamed

import android.util.Log

/**
 * The app's logging facade: writes debug messages to logcat under one tag.
 */
object Log2 {
    private const val TAG = "Log2"

    @JvmStatic
    fun d(message: String) {
        Log.d(TAG, message)
    }

    @JvmStatic
    fun log(message: String) = d(message)
}
