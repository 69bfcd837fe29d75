package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class CartEditProductViewModel(val cartRepository: CartRepository) : ViewModel() {

    val productName = MutableLiveData<String>()

    val quantity = MutableLiveData<Int>()

    init {
        cartRepository.loadingState.onEach {
            // Null loading values are skipped, so the last product name stays shown.
            if (it != null) productName.value = it
        }.launchIn(viewModelScope)

        cartRepository.countState.onEach {
            quantity.value = it
        }.launchIn(viewModelScope)
    }

    /** Progress of saving the new quantity. */
    val state = MutableLiveData<LoadingEvent>()

    private var selectedQuantity: Int? = null

    fun changeQuantity(quantity: Int) {
        selectedQuantity = quantity
    }

    /**
     * Saves the chosen quantity of the cart item; the repository reloads the cart afterwards. An
     * item without a cart id or an unchanged choice saves nothing.
     */
    fun checkout(item: ProductEntity) {
        val cartId = item.entity?.position?.affiliates?.cartId ?: return
        val quantity = selectedQuantity ?: return
        state.value = LoadingEvent.LoadingStarted
        viewModelScope.launch {
            cartRepository.changeProductQuantityInCart(cartId, quantity)
            state.value = LoadingEvent.LoadingFinish
        }
    }
}
