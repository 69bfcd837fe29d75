/*
 * Asks productRepository to remove the product with this id from the wishlist.
 */
package unnamed

private suspend fun ProductCommonViewModel.removeProductFromWishlistCoroutine(id: String) {
    productRepository.removeProductFromWishlist(id)
}
