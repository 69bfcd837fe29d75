/*
 * Forwards interceptor log messages to OkHttp's platform logger at level 4.
 */
package unnamed

import okhttp3.internal.platform.Platform

class OkHttpLogger : LoggingInterceptor.Logger {
    override fun log(message: String) {
        Platform.get().log(4, message, null)
    }
}
