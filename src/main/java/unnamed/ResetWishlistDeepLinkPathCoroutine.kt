/*
 * Clears the navigator's wishlist deep-link path by setting it to null.
 */
package unnamed

class ResetWishlistDeepLinkPathCoroutine(private val viewModel: FavoritesViewModel) {
	suspend operator fun invoke() {
		viewModel.navigator.wishlistDeepLinkPath.value = null
	}
}
