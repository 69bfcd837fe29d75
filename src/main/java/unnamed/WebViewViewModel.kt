package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

/**
 * The web page screen's model: the user's token for the page, and the app links that the page hands
 * back to the app (through the hub's deep links, which the main screen acts on).
 */
class WebViewViewModel(
    val tokenProvider: SystemSettingsStore,
    val navigator: Navigator,
    val userRepository: UserRepository
) : ViewModel() {

    fun navigate(uri: android.net.Uri) {
        navigator.deepLinks.value = uri
    }

    /** The page was left without handing a link back: what it may have changed for the user is read again. */
    fun refresh() {
        viewModelScope.launchExHandled {
            userRepository.loadBonusCard()
        }
    }
}
