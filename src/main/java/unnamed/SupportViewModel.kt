package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class SupportViewModel(
    settingsStore: SystemSettingsStore,
    val localDataSource: LocalDataSource
) : ViewModel() {

    init {
        // Runs once per ViewModel instance and is cancelled when the ViewModel is cleared.
        viewModelScope.launch {
            localDataSource.checkForUnreadMessages()
        }
    }

}
