/*
 * Refreshes the in-cart quantity through the view model's favorites repository.
 */
package unnamed

internal suspend fun ProductViewModel.checkQuantityInCart() {
    favoritesRepository.refreshQuantityInCart()
}
