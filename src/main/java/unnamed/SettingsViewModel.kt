package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * The settings screen: the regions (with their languages) to choose from, the chosen one,
 * biometric sign-in and signing out.
 */
class SettingsViewModel(
    val loader: SettingsLoader,
    val preferences: SystemSettingsStore,
    val userRepository: UserRepository,
) : ViewModel() {

    /** What the screen reads and changes in the stored settings. */
    val store = Store()

    /** The regions to choose from, as the last system answer listed them. */
    val events: LiveData<List<SettingsItem>> = loader._regionList.asLiveData()

    /** True once the user has signed out. */
    val state = MutableLiveData<Boolean>()

    /** Messages for the user. */
    val messages = MutableLiveData<String>()

    inner class Store {
        /** The chosen region's id (its site code). */
        fun getSelectedOption(): Int = preferences.siteCode

        /** Asks the system answer again, so the regions to choose from are current. */
        fun load() {
            viewModelScope.launch { loader.fetchSettings() }
        }

        /** The stored biometric credentials; empty when biometric sign-in is off. */
        fun getStoredKeys(): ByteArray = preferences.biometricCredentials
    }

    /** Applies [region]; the app's locale and features follow it. */
    fun selectRegion(region: SettingsItem) {
        viewModelScope.launch { loader.applyRegion(null, region) }
    }

    /** Turning biometric sign-in off forgets the stored credentials; it is turned on at sign-in. */
    fun setBiometricEnabled(enabled: Boolean) {
        if (!enabled) {
            preferences.biometricCredentials = ByteArray(0)
            preferences.biometricVector = ByteArray(0)
        }
    }

    /**
     * Ends the session on the server; the token it ended goes too. A refusal is shown as the
     * server's message.
     */
    fun logout() {
        viewModelScope.launch {
            userRepository.logOut()
                .onSuccess {
                    preferences.setToken(null)
                    preferences.setAuthState(false)
                    state.value = true
                }
                .onFailure { messages.value = (it as? ApiException)?.errorInfo?.message.orEmpty() }
        }
    }
}
