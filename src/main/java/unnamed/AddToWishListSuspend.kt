/*
 * Suspends while the cart's product repository adds this position to the wishlist.
 */
package unnamed

suspend fun CartViewModel.addToWishListSuspend(positionId: String) {
    productRepository.addProductPositionToWishlist(positionId)
}
