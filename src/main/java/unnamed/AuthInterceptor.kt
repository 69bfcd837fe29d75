package unnamed

import android.net.Uri
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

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

    // Some screens name the same hub Navigator: the members below are what they read under their
    // own names.

    /** The links the app was opened with, for the screens that act on them (/connect). */
    val deepLinks = MutableStateFlow<Uri?>(null)

    // The paths that deep links leave for the tabs' first screens (catalogue, home, profile,
    // favourites); a screen clears its path once it has opened it.
    val pathFlow = MutableStateFlow<String?>(null)

    val mainDeepLinkPath = MutableStateFlow<String?>(null)

    val profileDeepLinkPath = MutableStateFlow<String?>(null)

    val wishlistDeepLinkPath = MutableStateFlow<String?>(null)

    /** Messages of failed requests, for the screens to show. */
    val errors = MutableSharedFlow<String>()

    var error: ErrorInfo?
        get() = errorInfo
        set(value) {
            errorInfo = value
        }

    val state
        get() = authenticated

    suspend fun navigate(value: Boolean) = setAuthenticated(value)

    /** Sends the user to sign up again, as the interceptor does for error 3004. */
    suspend fun openSignUp() = setAuthenticated(true)
}

typealias Navigator = AuthInterceptor
