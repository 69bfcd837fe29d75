package unnamed

import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Puts a product of a favourites list into the cart: the wished size, else the first one in stock
 * (CartApi `PUT shopping/cart/{position_id}` with the product's utm).
 */
class CartDelegate(
    private val cartRepository: CartRepository,
    private val analytics: SearchResultsView,
    private val scope: CoroutineScope,
) {
    val isLoading = MutableLiveData(false)

    /** The product just put into the cart, for the screen to confirm. */
    val addedToCart = MutableLiveData<ProductEntity?>()

    /** The server's message when the product could not be added. */
    val error = MutableLiveData<String?>()

    fun addToCart(product: ProductEntity, position: Int, listData: ListPlaceAnalyticsData) {
        val size = product.positions?.firstOrNull { it.affiliates?.wishlistId != null && it.quantity != 0 }
            ?: product.positions?.firstOrNull { it.quantity != 0 }
        val positionId = size?.id ?: return
        analytics.selectItem(product, position, listData)
        scope.launch {
            isLoading.value = true
            val params = hashMapOf<String, Any>("utm" to (product.utm ?: HashMap<String, String>()))
            cartRepository.addPositionToCart(positionId, params)
                .onSuccess {
                    analytics.addToCart(product)
                    addedToCart.value = product
                }
                .onFailure { error.value = (it as? ApiException)?.errorInfo?.message }
            isLoading.value = false
        }
    }
}
