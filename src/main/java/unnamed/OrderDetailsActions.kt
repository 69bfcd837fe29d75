package unnamed

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

// The order details screen's requests, run in the view model's scope.

/** Loads the order; its totals follow on onTotalsUpdated. */
fun OrderDetailsViewModel.getOrderInfo(orderId: String) = loadOrder(orderId)

/** Loads the order again, after a change of its status. */
fun OrderDetailsViewModel.refreshOrder(orderId: String) = loadOrder(orderId)

/** Puts the order's products into the cart again (PUT processing/order/replace). */
fun OrderDetailsViewModel.reAddProductsToCart(orderId: String) {
    subscriptionManager.orderRestore(orderId)
    viewModelScope.launch { replaceOrder(orderId) }
}

/** Cancels the order for the chosen reason; a typed comment follows the reason's text. */
fun OrderDetailsViewModel.cancelOrder(orderId: String, reasonId: String, reasonText: String, comment: String) {
    val reason = if (comment.isBlank()) reasonText else "$reasonText\n$comment"
    subscriptionManager.orderCancel(orderId)
    viewModelScope.launch { cancelOrderCoroutine(orderId, reasonId, reason) }
}

/** Pays the order with the chosen method's token; the payment page's address follows on paymentUrl. */
fun OrderDetailsViewModel.payForOrder(orderId: String, paymentToken: String) {
    subscriptionManager.orderDeferredPay(orderId)
    viewModelScope.launch {
        orderRepository.payOrder(orderId, paymentToken)
            .onSuccess { paymentUrl.value = it?.result?.url }
            .onFailure { errorMessage.value = (it as ApiException).errorInfo?.message }
    }
}

/** The bonus information link of the totals was tapped: the screen answers "return" with the bonus page. */
fun OrderDetailsViewModel.onOpenBonusInfo() {
    onOpenBonusInfoLiveData.value = "return"
}
