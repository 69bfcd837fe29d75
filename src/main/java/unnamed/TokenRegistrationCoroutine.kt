/*
 * Registers the device with the backend and returns whether the call succeeded. It sends the push
 * token only when notifications are enabled, and an empty string otherwise. The first overload
 * takes its context and preferences from a TokenWorker.
 */
package unnamed

import android.content.Context
import ua.callelix.intertop.data.notification.TokenWorker

suspend fun TokenRegistrationCoroutine(
    token: String,
    worker: TokenWorker,
): Boolean = TokenRegistrationCoroutine(token, worker.applicationContext, worker.appPreferences)

/** Registers [token] with the backend through [repository]; true when the server accepted it. */
suspend fun TokenRegistrationCoroutine(
    token: String,
    context: Context,
    repository: UserRepository,
): Boolean {
    val notificationToken =
        if (context.hasNotificationsEnabled()) token else ""
    val success = repository.registerDevice(notificationToken).isSuccess
    Log2.log("TokenWorker = sendRegistrationToServer = registerDevice = $success")
    return success
}
