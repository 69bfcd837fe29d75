package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * The personal data editor: loads the user's data into the profile row and sends the edited data
 * with the children.
 */
class UserEditViewModel(
    val userRepository: UserRepository,
) : ViewModel() {

    /** The stored profile, as the row last read it. */
    var userPreferences = ProfileEntity()
        private set

    /** The children the editor shows. */
    val childrenFlow = MutableStateFlow<List<ChildInfoItem>>(emptyList())

    val loading = MutableLiveData<Boolean>()

    val errorHandler = MutableSharedFlow<ErrorEvent>()

    /** The server's message after a saved edit. */
    val statusFlow: LiveData<String> = errorHandler.filterIsInstance<ErrorEvent.Success>().map { it.message }.asLiveData()

    /** The server's message after a refused edit. */
    val enableFlow: LiveData<String> = errorHandler.filterIsInstance<ErrorEvent.Failure>().map { it.message }.asLiveData()

    /** Set each time the user's data has been loaded. */
    val lastLoadFlow = MutableLiveData<Boolean>()

    val cardFlow = userRepository.cardFlow.asLiveData()

    /** Loads the user's data from the server into the profile row. */
    fun loadUserPersonalData() {
        viewModelScope.launch {
            val result = userRepository.loadUserData()
            withIO { userRepository.userStorage.dao.getProfile() }?.let { userPreferences = it }
            lastLoadFlow.value = result.isSuccess
        }
    }

    /** Sends [profile]; [children] only when they changed, null leaves them as they are. */
    fun submit(profile: ProfileEntity, children: List<ChildInfoItem>?) {
        viewModelScope.launch {
            updatePersonalData(profile, children)
            if (children != null && loading.value == true) childrenFlow.value = children
        }
    }
}
