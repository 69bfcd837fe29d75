/*
 * Base view model that gives subclasses shared loading and error state. Subclasses wrap suspend
 * work in launchDataLoad, which sets isLoading around it. They pass ResultWrapper responses
 * through handleResult, which returns the success data or records the failure in one of the
 * LiveData fields for the UI to observe.
 */
package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import ua.callelix.intertop.data.network.ResultWrapper

open class BaseViewModel : ViewModel() {

    val isLoading = MutableLiveData(false)
    val isNetworkError = MutableLiveData(false)
    val isUnauthorized = MutableLiveData(false)
    val errorMessage = MutableLiveData<String?>()

    fun ResultWrapper<Any>.handleResult(): Any {
        return when (this) {
            is ResultWrapper.Success -> {
                data
            }
            is ResultWrapper.NetworkError -> {
                isNetworkError.value = true
                Unit
            }
            is ResultWrapper.GenericError -> {
                // 401 ~ http unauthorized error
                if (code == 401 && apiCode == 3003) {
                    isUnauthorized.value = true
                } else {
                    // Any other error, including a 401 with a different api code, goes to
                    // errorMessage as one formatted string.
                    errorMessage.value = "httpCode=$code, apiCode=$apiCode, ${message}"
                }
                Unit
            }
        }
    }

    fun launchDataLoad(block: suspend () -> Unit) {
        viewModelScope.launch {
            isLoading.value = true
            block()
            isLoading.value = false
        }
    }
}
