package unnamed

import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Shared by the network layer and the screens: ResponseLoggingInterceptor records the path of a
 * request the server refused and the server's error, then signals through logout that the session
 * is over, or through setAuthenticated that the user has to sign in again.
 */
class AuthInterceptor {
    var path: String? = null

    var errorInfo: ErrorInfo? = null

    val logout = MutableSharedFlow<Boolean>()

    val authenticated = MutableSharedFlow<Boolean>()

    suspend fun setAuthenticated(value: Boolean) {
        authenticated.emit(value)
    }
}
