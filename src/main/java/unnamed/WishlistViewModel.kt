package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import kotlin.Result
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * The wishlist: the products of the chosen tab (a WishlistType key) page by page, adding a card's
 * product to the cart (through [cartDelegate]), and clearing the list or its sold-out part.
 */
@OptIn(ExperimentalCoroutinesApi::class)
class WishlistViewModel(
    private val wishlist: WishlistLocalDataSource,
    private val favorites: FavoritesDataSource,
    private val cartRepository: CartRepository,
    private val analytics: SearchResultsView,
) : ViewModel() {

    private val type = MutableStateFlow<String?>(null)

    val products: Flow<PagingData<ProductEntity>> =
        type.filterNotNull().flatMapLatest { wishlist.getProducts(it) }.cachedIn(viewModelScope)

    /** Set when the list changed on the server, so the screen reloads it. */
    val wishlistUpdates = MutableLiveData<Unit>()

    init {
        // A product's card changed the favourites: the list loads again.
        favorites.loadedState.onEach { wishlistUpdates.value = Unit }.launchIn(viewModelScope)
    }

    val isLoading = MutableLiveData(false)

    /** The product whose card the user opened; the screen opens it and clears the value. */
    val openProduct = MutableLiveData<ProductEntity?>()

    val cartDelegate = CartDelegate(cartRepository, analytics, viewModelScope)

    /** A server's error message to show. */
    val message = MutableLiveData<String?>()

    private var shown = 0

    /** Shows the tab of this key; the tab already shown is loaded again. */
    fun selectType(key: String) {
        if (type.value == key) {
            wishlistUpdates.value = Unit
        } else {
            type.value = key
        }
    }

    fun onProductClick(product: ProductEntity) {
        openProduct.value = product
    }

    fun onProductShown(product: ProductEntity) {
        analytics.viewItemList(arrayListOf(product to shown++), ListPlaceAnalyticsData.wishlist)
    }

    fun onOfferClick(product: ProductEntity) {
        cartDelegate.addToCart(product, 0, ListPlaceAnalyticsData.wishlist)
    }

    /** Clears the tab shown. */
    fun onActionClick() {
        clear(type.value ?: WishlistType.AVAILABLE.key)
    }

    /** Clears the sold-out products. */
    fun onSecondaryActionClick() {
        clear(WishlistType.UNAVAILABLE.key)
    }

    private fun clear(key: String) {
        viewModelScope.launch {
            isLoading.value = true
            val result: Result<ProductList?> = favorites.clearProducts(key)
            result.onSuccess { wishlistUpdates.value = Unit }
                .onFailure { message.value = (it as? ApiException)?.errorInfo?.message }
            isLoading.value = false
        }
    }
}
