package unnamed

suspend fun OrderDetailsViewModel.replaceOrder(orderId: String) {
    val r = orderRepository.replaceOrder(orderId)
    if (r !is Result.Failure) {
        // A null result or success flag sets loadingState to null.
        loadingState.value = (r as UnitResult?)?.result?.success
    }
    Result.exceptionOrNull(r)?.let {
        title.value = (it as ApiException).errorInfo?.message
    }
}
