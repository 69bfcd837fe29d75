/*
 * Asks the repository to cancel an order, then sets isRefreshing from the success flag or
 * productText from the error message.
 */
package unnamed

suspend fun OrderDetailsViewModel.cancelOrderCoroutine(orderId: String, reasonId: String, reasonText: String) {
    val result = orderRepository.cancelOrder(orderId,reasonId,reasonText)
    result.onSuccess {
        val info: SuccessResponse.ResultInfo? = it?.result
        isRefreshing.value = info?.success
    }.onFailure {
        productText.value = (it as ApiException).errorInfo?.message
    }
}
