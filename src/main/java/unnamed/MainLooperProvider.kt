/*
 * Supplies a SessionApi built on an async handler for the main looper. When no main looper exists,
 * it reports an illegal state and returns null.
 */
package unnamed

import android.os.Looper

class MainLooperProvider : LazyProvider {
    override fun get(): SessionApi? {
        val mainLooper = Looper.getMainLooper()
        return if (mainLooper != null) {
            SessionApi(MainHandlerFactory.createAsyncHandler(mainLooper), false)
        } else {
            CoroutineLogger.throwIllegalState("The main looper is not available")
            null
        }
    }
}
