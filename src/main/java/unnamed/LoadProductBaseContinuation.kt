/*
 * Fetches the card for the view model's current product on Dispatchers.IO and stores it in
 * productCard.
 */
package unnamed

import kotlinx.coroutines.Dispatchers
import ua.callelix.intertop.data.network.ResultWrapper
import ua.callelix.intertop.data.network.safeApiCall

// Coroutine body started by ProductViewModel.loadProductBase.
class LoadProductBaseContinuation(
	private val viewModel: ProductViewModel,
) : suspend () -> Unit {

    override suspend fun `invoke`() {
        // A missing product, a missing id or any result other than ResultWrapper.Success ends the
        // load and leaves productCard unchanged.
        val product = viewModel.product.value ?: return
        val productId = product.id ?: return
        val repository = viewModel.productArgs
        val loadProductCard = safeApiCall(Dispatchers.IO) {
            repository.loadProductCard(productId)
        } as? ResultWrapper.Success
            ?: return
        viewModel.productCard.value = loadProductCard.data as ProductCard
    }
}
