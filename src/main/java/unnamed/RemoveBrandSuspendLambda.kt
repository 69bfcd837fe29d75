/*
 * Removes a brand from a list, then reloads the personal flow.
 */
package unnamed

suspend fun FavoriteBrandsViewModel.`RemoveBrandSuspendLambda`(brandId: String) {
    brandRepository.removeBrandFromList("unobservable", brandId)
    personalFlowViewModel.loadFlow()
}
