package unnamed

import kotlinx.coroutines.CoroutineScope

class GetDeliveryServicesContinuation(
    private val viewModel: DeliveryViewModel,
    private val cityId: String,
    private val sellerId: String
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val result = viewModel.deliveryRepository.getDeliveryServices(cityId, sellerId)
        if (result.isSuccess) {
            viewModel.deliveryServices.i(result.getOrNull())
        }
        val error = result.exceptionOrNull()
        if (error != null) {
            // The cast requires every failure to be an ApiException. The posted message itself may
            // be null.
            viewModel.postCodeLiveData.i((error as ApiException).errorInfo?.message)
        }
    }
}
