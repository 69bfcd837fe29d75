/*
 * Suspend block that fetches delivery services for a city and seller through the view model's use
 * case. On success it posts the service list; on failure it posts the API error message.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

class GetDeliveryServicesContinuation(
    private val viewModel: DeliveryAddressViewModel,
    private val cityId: String,
    private val sellerId: String
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val result = viewModel.addressUseCase.fetchDeliveryServices(cityId, sellerId)
        if (result.isSuccess) {
            viewModel.deliveryTypes.postValue(result.getOrNull())
        }
        val error = result.exceptionOrNull()
        if (error != null) {
            // The failure is cast to ApiException; when errorInfo is missing, null is posted.
            viewModel.formLiveData.postValue((error as ApiException).errorInfo?.message)
        }
    }
}
