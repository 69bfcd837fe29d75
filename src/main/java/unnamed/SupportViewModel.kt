package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * The support page: the shop's hotline, feedback e-mail and Telegram as the system settings left
 * them in the prefs (empty when the shop names none), and the inbox's unread state.
 */
class SupportViewModel(
    settingsStore: SystemSettingsStore,
    val localDataSource: CommunicationRepository
) : ViewModel() {

    val hotlinePhone: String = settingsStore.prefs.getString("hotline_phone", "").orEmpty()
    val feedbackEmail: String = settingsStore.prefs.getString("feedback_email", "").orEmpty()
    val telegram: String = settingsStore.getHotlineTelegram().orEmpty()

    init {
        // Runs once per ViewModel instance and is cancelled when the ViewModel is cleared.
        viewModelScope.launch {
            localDataSource.checkForUnreadMessages()
        }
    }

}

/** Loads the inbox's state, whose unread count follows on cartCount. */
suspend fun CommunicationRepository.checkForUnreadMessages() = save()
