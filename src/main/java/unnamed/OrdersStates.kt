package unnamed

/** What the orders screen hears besides the pages: a failed load with the server's message. */
sealed class OrdersStates {
    data class OnErrorState(val message: String?) : OrdersStates()
}
