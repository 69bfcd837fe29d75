/*
 * Suspends until the repository removes brandId from the "observable" list.
 */
package unnamed

suspend fun BrandCategoryViewModel.removeBrandFromObservable(brandId: String) {
    repository.removeBrandFromList("observable", brandId)
}
