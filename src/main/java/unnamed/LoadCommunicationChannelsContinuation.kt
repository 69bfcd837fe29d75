/*
 * Loads communication channels in the view model's scope, storing the items and clearing the error
 * on success, or setting an error message on failure.
 */
package unnamed

import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.launch

fun CommunicationViewModel.loadCommunicationChannels() {
    viewModelScope.launch {
        // Load the list of communication channels from the repository
        repository.remove()
            .onSuccess {
                items.value = it
                errorMessage.value = null
            }.onFailure {
                if (it is ErrorResponse) {
                    // Code 2071 also fires refreshSignal before the message is set.
                    if (it.errorInfo?.code == 2071) {
                        refreshSignal.value = Unit
                    }
                    errorMessage.value = it.errorInfo?.message
                } else {
                    errorMessage.value = ""
                }
            }
    }
}
