/*
 * Adds or removes a brand id in the "unobservable" list of the product arguments; adding first
 * calls chosenBrands with like set to false.
 */
package unnamed

internal suspend fun ProductViewModel.unobservableBrandChange(adding: Boolean, brandName: String, brandId: String) {
    if (adding) {
        brandsRepository.chosenBrands(brandName, like = false)
        productArgs.addBrandToList("unobservable", brandId)
    } else (
        productArgs.removeBrandFromList("unobservable", brandId)
    )
}
