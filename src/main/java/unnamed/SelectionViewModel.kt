package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class SelectionViewModel(
        val store: UserRepository,
        val prefs: SystemSettingsStore,
        val dispatcher: LocalDataSource
) : ViewModel() {
    /**
     * The error of the password request, and the session token it brought.
     */
    val firstCities = MutableLiveData<String>()
    val secondCities = MutableLiveData<String>()

    /**
     * Sets [password] with the one-time [token] and user [id] of the e-mail link. The session the
     * server answers with is stored and its token posted to secondCities (empty when the answer
     * has none); an error's message goes to firstCities.
     */
    fun updatePassword(token: String, id: String, password: String) {
        viewModelScope.launch {
            store.updatePassword(token, id, password)
                .onSuccess { response ->
                    val session = response?.result
                    session?.token?.let { prefs.token = it }
                    session?.userId?.let { userId ->
                        prefs.userId = userId
                        dispatcher.addUser(userId, true)
                    }
                    prefs.authState = true
                    secondCities.value = session?.token.orEmpty()
                }
                .onFailure { error ->
                    firstCities.value = (error as? ApiException)?.errorInfo?.message.orEmpty()
                }
        }
    }
}
