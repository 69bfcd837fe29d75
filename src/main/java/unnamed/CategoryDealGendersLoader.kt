/*
 * Fetches deal genders for the path through the view model's repository and publishes the discount
 * title and a non-empty gender list only when the response's deal id matches the path's second
 * segment; a failed result publishes the error message.
 */
package unnamed

class CategoryDealGendersLoader(
    private val viewModel: CategoryViewModel,
    private val path: String
) {
    suspend fun load() {
        val dealGenders = viewModel.repository.loadDealGenders(path)

        dealGenders.getOrNull()?.let { gendersResponse ->
            val dealId = this.path.split("/").getOrElse(1) { "" }
            if (gendersResponse.deal?.id == dealId) {
                viewModel.brandImageLiveData.setValue(gendersResponse.deal.media?.discountInfo?.title)
                gendersResponse.category?.genders?.let { genders ->
                    if (genders.isNotEmpty()) {
                        viewModel.categoriesLiveData.setValue(genders)
                    }
                }
            }
        }

        if (dealGenders.exceptionOrNull() != null) {
            viewModel.errorLiveData.setValue((dealGenders.exceptionOrNull() as ApiException).errorInfo?.message)
        }
    }
}
