package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class CartEditProductViewModel(val state: CartRepository) : CloseableViewModel() {

    val productName = MutableLiveData<String>()

    val quantity = MutableLiveData<Int>()

    init {
        state.loadingState.onEach {
            // Null loading values are skipped, so the last product name stays shown.
            if (it != null) productName.value = it
        }.launchIn(viewModelScope)

        state.countState.onEach {
            quantity.value = it
        }.launchIn(viewModelScope)
    }
}
