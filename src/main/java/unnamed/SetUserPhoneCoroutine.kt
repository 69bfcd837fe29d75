/*
 * Submits a new phone number through the user repository and updates the edit view model from the
 * outcome. On success it reports the server message, restarts the countdown from 60 and asks for a
 * code if none was sent yet. On failure it reports either a dedicated 2042 event or a generic
 * message.
 */
package unnamed

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal class SetUserPhoneCoroutine(
    private val viewModel: UserEditViewModel,
    private val phone: String
) {

    suspend fun invokeSuspend(): Any {
        val result = viewModel.userRepository.setPhone(phone, null)
        result.onSuccess { successData ->
            val message = successData?.result?.message.orEmpty()
            viewModel.authRepository.handle(ErrorEvent.Message(message))
            viewModel.countdown.value = 60L
            // The old timer is cancelled before the new launch, so only one countdown job runs.
            viewModel.timerJob?.cancel()
            viewModel.timerJob = viewModel.viewModelScope.launch {
                viewModel.countdownTimer()
            }
            if (viewModel.phoneCodeSent.value == false) {
                viewModel.phoneCodeRequired.value = true
            }
        }.onFailure { exception ->
            var message = ""
            val errorInfo = (exception as ApiException).errorInfo
            if (errorInfo != null) {
                message = errorInfo.message.orEmpty()
                // A missing errorInfo leaves the message empty; a missing code becomes 0.
                val errorCode = errorInfo.code ?: 0
                // Error code 2042 with a message gets its own event
                if (errorCode == 2042 && !message.isNullOrEmpty()) {
                    viewModel.authRepository.handle(ErrorEvent.Code2042(message))
                    // Returns from invokeSuspend itself, so the generic event below is skipped.
                    return kotlin.Unit
                }
            }
            viewModel.authRepository.handle(ErrorEvent.Generic(message))
        }
        return kotlin.Unit
    }
}
