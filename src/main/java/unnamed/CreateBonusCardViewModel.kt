package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.launch

/** What the bonus card form shows in its bar (Info, Error) or as a dialog. */
sealed class BonusCardState(val message: String) {
    class Info(message: String) : BonusCardState(message)
    class Error(message: String) : BonusCardState(message)
    class Dialog(message: String) : BonusCardState(message)
}

/**
 * The bonus card form (CreateBonusCardFragment): the names typed in are saved to the user's data,
 * then the card is opened for the user, whose phone the server wants confirmed. The server's
 * refusals come in [uiState]: a card the user already has as a dialog, any other as an error.
 */
class CreateBonusCardViewModel(
    val userRepository: UserRepository,
    val preferences: Preferences,
) : ViewModel() {

    /** A dialog's title and message. */
    class DialogEvent(val title: String, val message: String?)

    /** The stored profile the form starts from. */
    val profile: LiveData<ProfileEntity?> = userRepository.userStorage.userLiveData()

    val uiState: Flow<BonusCardState> = merge(
        userRepository.errorHandler.map { BonusCardState.Error(it) },
        userRepository.bonusErrorHandler.map { BonusCardState.Dialog(it) },
    )

    val dialogEvent = MutableLiveData<DialogEvent>()
    val isLoading = MutableLiveData(false)
    val errorMessage = MutableLiveData<String>()
    val finishEvent = MutableLiveData<Unit>()

    /** Saves [edits] (the names typed in) and opens the card; the form closes once it is open. */
    fun createCard(edits: ProfileEntity) {
        viewModelScope.launch {
            isLoading.value = true
            val saved = if (edits.firstName != null || edits.lastName != null) userRepository.updateUserData(edits, null) else null
            if (saved == null || saved.isSuccess) {
                userRepository.activateBonusCard().onSuccess { if (it?.isSuccess == true) finishEvent.value = Unit }
            } else {
                errorMessage.value = (saved.exceptionOrNull() as? ApiException)?.errorInfo?.message.orEmpty()
            }
            isLoading.value = false
        }
    }

    fun onBackPressed() {
        finishEvent.value = Unit
    }
}
