package unnamed

import kotlinx.coroutines.CoroutineScope

/**
 * Body of CheckOutViewModel.loadOrder: the placed order is fetched and its details handed to the
 * view model. Without an order id nothing is requested.
 */
class LoadOrderDetailsTask(
    private val viewModel: CheckOutViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        if (viewModel.orderId.isEmpty()) return
        viewModel.api.fetchOrder(viewModel.orderId).onSuccess { details ->
            CheckOutViewModel.applyOrderDetails(viewModel, details)
        }
    }
}
