package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class StatusViewModel(
    val useCase: UserRepository
) : ViewModel() {

    /**
     * Both start with no value until something is posted to them.
     */
    val loading: MutableLiveData<Boolean> = MutableLiveData()
    val errorMessage: MutableLiveData<List<String>> = MutableLiveData()

    /**
     * Asks the server to mail a password restore link to [email]; its answer, or its error, comes
     * back as the message to show.
     */
    fun resetPassword(email: String) {
        loading.value = true
        viewModelScope.launch {
            useCase.postRestorePassword(email)
                .onSuccess { response ->
                    (response as SuccessResponse?)?.result?.message?.let { errorMessage.value = listOf(it) }
                }
                .onFailure { error ->
                    (error as? ApiException)?.errorInfo?.message?.let { errorMessage.value = listOf(it) }
                }
            loading.value = false
        }
    }
}
