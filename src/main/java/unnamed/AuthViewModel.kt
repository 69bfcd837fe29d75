package unnamed

import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class AuthViewModel(
    val coordinator: SignInManager,
    val preferences: SystemSettingsStore,
    val validator: SearchResultsView,
    val navigator: Navigator
) : ViewModel() {
    val loginSuccess = MutableLiveData<Boolean>()

    /** Whether the social sign-in page opened outside the app (true) or in the WebView. */
    val externalAuthOpened = MutableLiveData<Boolean>()


    /**
     * Collection runs in viewModelScope, so it stops when this view model is cleared.
     */
    init {
        navigator.state.onEach { responseError ->
            if (responseError) {
                println("AuthViewModel: responseError:${responseError}")

                navigator.navigate(false)
                loginSuccess.value = true
            }
        }.launchIn(viewModelScope)
        // A session stored while this screen is up ends the auth flow, whichever sign-in stored it
        // (the sign-in screen, when shown, may take the same result first).
        coordinator.resultChannel.receiveAsFlow().onEach { loginSuccess.value = it }.launchIn(viewModelScope)
        // The connect page in the app's WebView hands its "/connect" link back through the
        // navigator; taken once, it is cleared.
        navigator.deepLinks.onEach { uri ->
            if (uri?.path != "/connect") return@onEach
            navigator.deepLinks.value = null
            val userId = uri.getQueryParameter("user_id").orEmpty()
            val token = uri.getQueryParameter("token").orEmpty()
            if (userId.isNotEmpty() && token.isNotEmpty()) connectSocialUser(token, userId) else handleErrorIntent(uri)
        }.launchIn(viewModelScope)
    }

    /**
     * The "/connect" deep link of a social sign-in: the backend's one-time token and the user id
     * are exchanged for the session, and the stored session ends the auth flow (loginSuccess).
     */
    fun connectSocialUser(token: String, userId: String) {
        viewModelScope.launch { coordinator.loginWithOAuth(userId, token) }
    }

    /**
     * A connect link without user and token carries the backend's errorCode. Code 3004 (an
     * account of another country) stores that country as preferred, asks for all data to be
     * cleared and reports the error to the navigator, which opens sign-up; true when the link was
     * taken care of here.
     */
    fun handleErrorIntent(uri: Uri?): Boolean {
        if (uri?.getQueryParameter("errorCode") != "3004") return false
        val preferredCountry = uri.getQueryParameter("preferredCountry") ?: ""
        navigator.path = uri.path ?: ""
        navigator.error = ErrorInfo(3004, preferredCountry)
        preferences.setPreferredCountryCode(preferredCountry)
        preferences.setClearAllData(true)
        viewModelScope.launch { navigator.openSignUp() }
        return true
    }
}
