package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/**
 * The products the user viewed, page by page: opening one, putting one into the cart (through
 * [cartDelegate]) and clearing the list.
 */
class FavoriteViewedViewModel(
    val viewedProductsRepository: FavoritesDataSource,
    cartRepository: CartRepository,
    analytics: SearchResultsView,
) : ViewModel() {

    val products: Flow<PagingData<ProductEntity>> = viewedProductsRepository.viewedProducts().cachedIn(viewModelScope)

    val cartDelegate = CartDelegate(cartRepository, analytics, viewModelScope)

    /** True when the list changed on the server, so the screen reloads it. */
    val refreshList = MutableLiveData<Boolean>()

    /** The product whose card the user opened; the screen opens it and clears the value. */
    val openProduct = MutableLiveData<ProductEntity?>()

    fun onProductClick(product: ProductEntity) {
        openProduct.value = product
    }

    fun onOfferClick(product: ProductEntity) {
        cartDelegate.addToCart(product, 0, ListPlaceAnalyticsData.wishlist)
    }

    fun clear() {
        viewModelScope.launch {
            clearViewedProducts()
            refreshList.value = true
        }
    }
}
