package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * The cart tab: the cart as the server last gave it, and the changes the screen asks for. A cart
 * without groups is the loading state; every change reloads the cart through the repository, whose
 * answer reaches [state].
 */
class CartViewModel(
    val cartRepository: CartRepository,
    val productRepository: ProductRepository,
    val preferences: SystemSettingsStore
) : ViewModel() {

    val state = MutableStateFlow(CartEntity())

    val cartUpdated = MutableStateFlow(false)

    val errorEvents = MutableSharedFlow<String?>()

    init {
        // The repository is shared with the other screens, so a cart loaded for any of them shows
        // here too. A null cart (reset or failed load) shows the loading state.
        cartRepository.goodsInCart
            .onEach { state.value = it ?: CartEntity() }
            .launchIn(viewModelScope)
        cartRepository.errorState
            .onEach { errorEvents.emit(it) }
            .launchIn(viewModelScope)
        viewModelScope.launch { getCart() }
    }

    suspend fun getCart() {
        cartRepository.loadCartByServer()
    }

    /** Pull to refresh: the loading state shows until the new cart arrives. */
    fun refresh() {
        state.value = CartEntity()
        viewModelScope.launch { getCart() }
    }

    fun deletePosition(cartId: String) {
        viewModelScope.launch { cartRepository.deletePosition(cartId) }
    }

    /** Moves the position to the wishlist, then reloads the cart so the item shows its new mark. */
    fun addToWishList(positionId: String) {
        viewModelScope.launch {
            addToWishListSuspend(positionId)
            getCart()
        }
    }
}
