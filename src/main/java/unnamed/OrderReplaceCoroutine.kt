/*
 * Replaces an order through the repository. On success it publishes the success flag to
 * loadingState; on failure it puts the API error message into title.
 */
package unnamed

suspend fun OrderDetailsViewModel.replaceOrder(orderId: String) {
    val r: Any? = orderRepository.replaceOrder(orderId).fold({ it }, { Result.Failure(it) })
    if (r !is Result.Failure) {
        loadingState.value = (r as SuccessResponse?)?.result?.success
    }
    Result.exceptionOrNull(r)?.let {
        title.value = (it as ApiException).errorInfo?.message
    }
}
