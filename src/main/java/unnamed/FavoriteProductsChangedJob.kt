/*
 * Marks the product view model's interests repository as seen when run.
 */
package unnamed

class FavoriteProductsChangedJob(val productViewModel: ProductViewModel) {
    suspend fun run() {
        productViewModel.interestsRepository.markSeen()
    }
}
