package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * The user's gift certificates: [certificates] as the backend lists them, [errorMessage] the
 * message of the last failed load (null after a successful one), [loading] true while a load
 * started through [launch] runs. [appConfig] tells which features the region has.
 */
class MyCertificatesViewModel(
    val repository: CertificateLocalDataSource,
    val appConfig: SettingsLoader
) : ViewModel() {
    val certificates = MutableLiveData<List<*>>()
    val errorMessage = MutableLiveData<String?>()
    val loading = MutableLiveData(false)

    fun launch(block: suspend () -> Unit) = viewModelScope.launch {
        loading.value = true
        try {
            block()
        } finally {
            loading.value = false
        }
    }
}
