/*
 * Loads the brands list through the view model's repository, posting the items to brands on
 * success or the error message to errorMessage on failure.
 */
package unnamed

class BrandsListLoad(private val viewModel: BrandsListViewModel ) {
    suspend operator fun invoke() {
        viewModel.repository.loadBrandsList()
            .onSuccess {
                // Null or empty item lists post nothing, so brands keeps its previous value.
                if (!it?.items.isNullOrEmpty()) {
                    viewModel.brands.postValue(it?.items)
                }
            }.onFailure {
                viewModel.errorMessage.postValue((it as ErrorResponse).errorInfo?.message)
            }
    }
}
