package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class AuthViewModel(
    val coordinator: SignInManager,
    val preferences: SystemSettingsStore,
    val validator: SearchResultsView,
    val navigator: Navigator
) : ViewModel() {
    val loginSuccess = MutableLiveData<Boolean>()


    /**
     * Collection runs in viewModelScope, so it stops when this view model is cleared.
     */
    init {
        navigator.state.onEach { responseError ->
            if (responseError) {
                println("AuthViewModel: responseError:${responseError}")

                navigator.navigate(false)
                loginSuccess.value = true
            }
        }.launchIn(viewModelScope)
    }
}
