/*
 * Clears the viewed-products history and marks it seen only after the clear succeeds.
 */
package unnamed

internal suspend fun FavoriteViewedViewModel.clearViewedProducts() {
    viewedProductsRepository.clearViewedProducts().onSuccess {
        viewedProductsRepository.markSeen()
    }
}
