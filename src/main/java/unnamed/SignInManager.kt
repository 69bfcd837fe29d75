/*
 * Runs the phone, email and external-provider sign-in flows against UserRepository and publishes
 * outcomes on channels instead of returning them. A successful response goes through saveSession,
 * which persists the session and tells the subscription state how the user signed in. Failures are
 * sent as server messages on errorChannel, or on phoneErrorChannel for the confirmPhone path.
 */
package unnamed

import kotlinx.coroutines.channels.Channel
import org.koin.core.component.KoinComponent
import ua.callelix.intertop.BuildConfig

class SignInManager(
    val apiService: UserRepository,
    val localRepository: LocalDataSource,
    val userState: SubscriptionManager,
    val settings: SystemSettingsStore
) : KoinComponent {

    /**
     * These channels have no buffer, so each send suspends the login call until a collector
     * receives the value.
     */
    val resultChannel: Channel<Boolean> = Channel()
    val verifiedChannel: Channel<Boolean> = Channel()
    val errorChannel: Channel<String?> = Channel()
    val pendingChannel: Channel<Boolean> = Channel()
    val phoneErrorChannel: Channel<String?> = Channel()

    var loginType = ""

    suspend fun loginWithPhone(phone: String, code: String) {
        loginType = AuthProvider.PHONE.type
        apiService.confirmLoginPhoneCode(phone, code)
            .onSuccess { data ->
                // Remember the phone used for login
                PreferenceUtils.putString(
                    settings.prefs,
                    "login_phone_credentials",
                    PhoneCredentialsBuilder.build(phone, settings.phoneCode)
                )
                saveSession(data)
            }
            .onFailure { reportError(it) }
    }

    /**
     * Same as loginWithPhone, but failures go only to phoneErrorChannel.
     */
    suspend fun loginWithPhoneReportingError(phone: String, code: String) {
        loginType = AuthProvider.PHONE.type
        apiService.confirmPhone(phone, code)
            .onSuccess { data ->
                // Remember the phone used for login
                PreferenceUtils.putString(
                    settings.prefs,
                    "login_phone_credentials",
                    PhoneCredentialsBuilder.build(phone, settings.phoneCode)
                )
                saveSession(data)
            }
            .onFailure { error ->
                // Errors go to the phone-specific channel instead of the common one
                val msg = (error as ApiException).errorInfo?.message
                phoneErrorChannel.send(msg)
            }
    }

    /**
     * loginType is not set here, so saveSession's subscription step only runs if it already holds
     * GOOGLE or APPLE.
     */
    suspend fun loginWithOAuth(provider: String, token: String) {
        apiService.sendUserData(token, provider)
            .onSuccess { saveSession(it) }
            .onFailure { reportError(it) }
    }

    /**
     * This expects an ApiException; a missing errorInfo sends null.
     */
    suspend fun reportError(error: Throwable) {
        val msg = (error as ApiException).errorInfo?.message
        errorChannel.send(msg)
    }

    /**
     * A null response reports false and stores nothing. Otherwise authState becomes true even
     * without a token, and a missing user id still adds a local user flagged false.
     */
    suspend fun saveSession(data: AuthResponse?) {
        if (data == null) {
            resultChannel.send(false)
            return
        }
        // Store the token returned by the server
        data.result?.token?.let { token ->
            settings.token = token
            AppContainer.instance().setToken(token)
        }
        settings.authState = true
        val userId = data.result?.userId
        if (userId != null) {
            AppContainer.instance().setUserId(userId)
            settings.userId = userId
            // Save the user session for this userId in the database
            localRepository.addUser(userId, true)
        } else {
            localRepository.addUser(null, false)
        }
        // Propagate login type to subscription state
        when (loginType) {
            AuthProvider.EMAIL.type, AuthProvider.PHONE.type -> userState.loginWith(loginType)
            AuthProvider.GOOGLE.type, AuthProvider.APPLE.type -> userState.signUpWithService(loginType)
        }
        resultChannel.send(true)
    }

    suspend fun loginWithEmail(email: String, password: String) {
        loginType = AuthProvider.EMAIL.type
        apiService.signIn(email, password)
            .onSuccess { saveSession(it) }
            .onFailure { reportError(it) }
    }

    /**
     * A present success flag records an email sign-up even when false; false and a missing flag
     * both send an empty message.
     */
    suspend fun checkEmailVerified(email: String) {
        apiService.signUp(email)
            .onSuccess { data ->
                val success = data?.result?.success
                if (success != null) {
                    userState.signUpWithService(AuthProvider.EMAIL.type)
                    if (success) verifiedChannel.send(true)
                    else errorChannel.send("")
                } else {
                    errorChannel.send("")
                }
            }
            .onFailure { error ->
                val msg = (error as ApiException).errorInfo?.message
                errorChannel.send(msg)
            }
    }


    /**
     * Clears the stored biometric data first, then builds, e.g., provider google, token t, user 5
     * into base URL, locale, then /connect/google?token=t&user_id=5; without a token it returns an
     * empty string.
     */
    fun buildConnectUrl(userId: String, provider: String): String {
        settings.biometricCredentials = ByteArray(0)
        settings.biometricVector = ByteArray(0)
        val token = settings.token
        return if (token != null) {
            "${BuildConfig.BASE_URL}${settings.locale}/connect/$provider?token=$token&user_id=$userId"
        } else {
            ""
        }
    }
}
