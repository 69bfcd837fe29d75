package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import ua.callelix.intertop.data.notification.TokenWorker

suspend fun TokenWorker.TokenRegistrationCoroutine(
    refreshedToken: String,
    continuation: Continuation<Boolean>,
) {
    // With notifications disabled, an empty token is registered instead of the refreshed one.
    val notificationToken =
        if (context.hasNotificationsEnabled()) refreshedToken else ""
    val success = appPreferences.value.registerDevice(notificationToken).isSuccess
    Log.log("TokenWorker = sendRegistrationToServer = registerDevice = $success")
    continuation.resume(success)
}
