package unnamed

import ua.callelix.intertop.data.notification.TokenWorker

suspend fun TokenRegistrationCoroutine(
    token: String,
    worker: TokenWorker,
): Boolean {
    // With notifications disabled, an empty token is registered instead of the refreshed one.
    val notificationToken =
        if (worker.applicationContext.hasNotificationsEnabled()) token else ""
    val success = worker.appPreferences.registerDevice(notificationToken).isSuccess
    Log2.log("TokenWorker = sendRegistrationToServer = registerDevice = $success")
    return success
}
