/*
 * Fetches cities matching the query and, on success, stores them in the view model's delivery
 * options.
 */
package unnamed

class LoadCitiesSuspendLambda(private val viewModel: CheckOutViewModel, private val query: String) {

    suspend fun invoke() {
        viewModel.repository.fetchCities(query).onSuccess {
            viewModel.deliveryOptions.value = it
        }.onFailure {
            viewModel.isPhoneValid.value = true
        }
    }
}
