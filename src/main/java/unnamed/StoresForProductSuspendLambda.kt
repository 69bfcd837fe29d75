/*
 * Fetches stores for a position, then publishes either the store list (empty when any part is
 * missing) or the failure's error message.
 */
package unnamed

class StoresForProductSuspendLambda(private val viewModel: AvailableStoresViewModel, private val positionId: String) {
    suspend fun invoke() {
        viewModel.repository.fetchStores(positionId).onSuccess {
            viewModel.stores.value = it?.availability?.stores ?: emptyList()
        }.onFailure {
            viewModel.errorMessage.value = (it as ErrorResponse).errorInfo?.message
        }
    }
}
