package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * The settings screen: the regions (with their languages) to choose from, the chosen one, and
 * biometric sign-in.
 */
class SettingsViewModel(
    val loader: SettingsLoader,
    val preferences: SystemSettingsStore,
) : ViewModel() {

    /** What the screen reads and changes in the stored settings. */
    val store = Store()

    /** The regions to choose from, as the last system answer listed them. */
    val events: LiveData<List<SettingsItem>> = loader._regionList.asLiveData()

    /** Whether biometric sign-in is on. */
    val state = MutableLiveData<Boolean>()

    /** Messages for the user. */
    val messages = MutableLiveData<String>()

    inner class Store {
        /** The chosen region's id (its site code). */
        fun getSelectedOption(): Int = preferences.siteCode

        /** Publishes the stored biometric state; the regions come from the loader. */
        fun load() {
            state.value = getStoredKeys().isNotEmpty()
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
        state.value = store.getStoredKeys().isNotEmpty()
    }
}
