package unnamed

import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * The phone verification sheet (PhoneVerificationFragment): the phone step has the shop send a
 * code to the number (POST user/phone), the code step confirms it (ConfirmPhoneCoroutine); the code
 * can be asked again once the countdown (TimerTickCoroutine) is over. A confirmed phone goes back
 * to the screen that opened the sheet as its result (intentHolderEvent).
 */
class PhoneVerificationViewModel(val repository: UserRepository) : ViewModel() {

    val state = MutableStateFlow<SearchState>(SearchState.Phone)

    /** Seconds until the code can be asked again. */
    val countdown = MutableStateFlow(0L)

    val resendTimer: Flow<String> = countdown.map { String.format(java.util.Locale.ROOT, "%d:%02d", it / 60, it % 60) }

    /** The shop's refusals. */
    val errorMessage = MutableSharedFlow<String>()

    val snackbarMessage: Flow<String?> = errorMessage

    val phoneConfirmed = MutableSharedFlow<Unit>()

    /** Back pressed on the sheet, with the step it was on. */
    val resultBackEvent = MutableSharedFlow<PhoneInput>()

    val intentHolderEvent: Flow<IntentHolder> =
        phoneConfirmed.map { IntentHolder(bundleOf("extra_verification_success" to true)) }

    /** The phone the code was sent to: raw digits with the country code. */
    var phone = ""
        private set

    private var timerJob: Job? = null

    init {
        // ConfirmPhoneCoroutine reports a confirmed phone; the sheet's state follows it.
        viewModelScope.launch { phoneConfirmed.collect { state.value = SearchState.Success } }
    }

    /** The sheet's Done: the phone step sends [text] the code, the code step confirms [text]. */
    fun submit(text: String) {
        val current = state.value
        viewModelScope.launch {
            when (current) {
                is SearchState.Phone -> sendCode(text)
                is SearchState.Code -> confirmUserPhone(phone, text)
                is SearchState.Success -> Unit
            }
        }
    }

    /** The code again, to the same phone, once the countdown is over. */
    suspend fun resendCode() {
        if (countdown.value == 0L && phone.isNotEmpty()) sendCode(phone)
    }

    fun back() {
        viewModelScope.launch { resultBackEvent.emit(if (state.value is SearchState.Code) PhoneInput.CODE else PhoneInput.PHONE) }
    }

    private suspend fun sendCode(number: String) {
        repository.setUserPhone(number)
            .onSuccess {
                phone = number
                state.value = SearchState.Code
                countdown.value = 60
                timerJob?.cancel()
                timerJob = runTimerTicks()
            }
            .onFailure { errorMessage.emit((it as ApiException).errorInfo?.message.orEmpty()) }
    }
}

/** The sheet's steps. */
sealed class SearchState {
    object Phone : SearchState()
    object Code : SearchState()
    object Success : SearchState()
}

/** The input a step of the sheet asks for. */
enum class PhoneInput { PHONE, CODE }

/** What the sheet hands on once the phone is confirmed: the result bundle for the screen under it. */
class IntentHolder(val intent: android.os.Bundle?)
