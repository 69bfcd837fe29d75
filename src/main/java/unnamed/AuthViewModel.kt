package unnamed

import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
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
    }

    /**
     * The "/connect" deep link of a social sign-in: the backend's one-time token and the user id
     * are exchanged for the session.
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
