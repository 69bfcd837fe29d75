/*
 * Suspending action that removes one position ID from the wishlist through productArgs.
 */
package unnamed

class RemoveWishlistPositionCoroutine(
	private val viewModel: ProductViewModel,
	private val positionId: String,
) {
	suspend operator fun invoke() {
		viewModel.productArgs.removeProductPositionFromWishlist(positionId)
	}
}
