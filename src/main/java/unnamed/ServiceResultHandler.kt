/*
 * Turns a service reply into a result for the connection: messages with another what code are
 * ignored, a reply carrying an error type reports null, any other reports its data bundle, and the
 * connection is then unbound. CrashShield wraps the body, skipping handlers it has marked as
 * crashing and receiving any throwable raised inside.
 */
package unnamed

import android.os.Handler
import android.os.Message

internal class ServiceResultHandler(private val connection: ServiceResultConnection) : Handler() {
    override fun handleMessage(message: Message) {
        if (CrashShield.crashingObjects.contains(this)) {
            return
        }
        try {
            if (message.what == connection.replyMessage) {
                val data = message.data
                val errorType = data.getString("com.facebook.platform.status.ERROR_TYPE")
                if (errorType != null) {
                    connection.onResult(null)
                } else {
                    connection.onResult(data)
                }
                // Unbind from the service
                try {
                    connection.context.unbindService(connection)
                } catch (ex: IllegalArgumentException) {
                    // Do nothing, the connection was already unbound
                }
            }
        } catch (e: Throwable) {
            CrashShield.handleThrowable(this, e)
        }
    }
}
