/*
 * Launches the wishlist removal in the given scope and waits for that job with join before
 * refreshing favoritesSource, so the refresh runs after the removal job has finished.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

suspend fun FavoriteProductsViewModel.removeProductFromWishlist(
	coroutineScope: CoroutineScope,
	id: String
) {
	coroutineScope.launch {
		productRepository.removeProductFromWishlist(id)
	}.join()
	favoritesSource.refresh()
}
