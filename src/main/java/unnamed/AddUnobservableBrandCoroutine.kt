/*
 * When invoked, suspends while the view model's repository adds the brand id to the "unobservable"
 * list.
 */
package unnamed

class AddUnobservableBrandCoroutine(
    private val viewModel: BrandCategoryViewModel,
    private val brandId: String,
) {
    suspend operator fun invoke() {
        viewModel.repository.addBrandToList(
            "unobservable",
            brandId,
        )
    }
}
