package unnamed

suspend fun OrderDetailsViewModel.cancelOrderCoroutine(orderId: String, reasonId: String, reasonText: String) {
    val result = orderRepository.cancelOrder(orderId,reasonId,reasonText)
    result.onSuccess {
        val info:ResultInfo? = it?.getResult()
        // A missing result or success flag sets isRefreshing to null.
        isRefreshing.value = info?.getSuccess()
    }.onFailure {
        productText.value = (it as ApiException).getErrorInfo()?.getMessage()
    }
}
