package ua.callelix.intertop.data.notification

import unnamed.TokenRegistrationCoroutine

/**
 * Registers the token FCM handed to [service] as TokenWorker registers the one it fetches; the
 * repository keeps it once the server accepts it.
 */
suspend fun TokenRefreshCoroutine(
    token: String,
    service: CustomFirebaseMessagingService,
): Boolean = TokenRegistrationCoroutine(token, service.applicationContext, service.appPreferences)
