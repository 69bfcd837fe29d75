/*
 * Adds a product position to the cart with the product's utm data. On success it marks the cart as
 * updated and reloads it in the view model's scope. On failure it emits the API error message, or
 * null for any other exception.
 */
package unnamed

import androidx.lifecycle.viewModelScope

import java.util.HashMap

import kotlin.Pair

import kotlinx.coroutines.launch

suspend fun addPositionToCartCoroutine(
    productEntity: ProductEntity,
    cartViewModel: CartViewModel,
    it: String,
){
    // A null utm becomes an empty map, so the request always carries a "utm" key.
    val utmMap = hashMapOf<String, Any>(Pair("utm", productEntity.utm ?: HashMap<String, String>()))
    cartViewModel.cartRepository.addPositionToCart(it, utmMap)
        .onSuccess {
            cartViewModel.cartUpdated.value = true
            cartViewModel.viewModelScope.launch {
                cartViewModel.getCart()
            }
        }.onFailure { exception ->
            cartViewModel.errorEvents.emit((exception as? ApiException)?.errorInfo?.message)
        }
}
