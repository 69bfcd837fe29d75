/*
 * Reserves a product position in a store and pushes the outcome into the view model: when offline
 * it only sets isOffline, otherwise the repository result fills product or storeName.
 */
package unnamed

@DebugMetadata(className = "com.example.shop.ui.product.AvailableStoresViewModel\$createReserve\$1", sourceFile = "AvailableStoresViewModel.kt", lineNumbers = [91], methodName = "invokeSuspend")
class CreateReserveContinuation(
    private val viewModel: AvailableStoresViewModel,
    private val positionId: String,
    private val storeId: String
) {
    suspend operator fun invoke() {
        if (!viewModel.network.isConnected()) {
            viewModel.isOffline.value = true
            return
        }
        
        val result = viewModel.checkOutRepository.createReserve(positionId, storeId)
        if (result.isSuccess) {
            val response = result.getOrNull()
            if (response != null) {
                // A non-empty first error message goes to storeName even on success; a missing
                // list or message counts as none, and the response is stored as the product.
                val message = response.errors?.firstOrNull()?.message ?: ""
                if (message.isNotEmpty()) {
                    viewModel.storeName.value = message
                } else {
                    viewModel.product.value = response
                }
            }
        }
        result.exceptionOrNull()?.let { throwable ->
            val apiException = throwable as ApiException
            viewModel.storeName.value = apiException.errorInfo?.message
        }
    }
}
