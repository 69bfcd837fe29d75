package unnamed

import kotlin.Result

/**
 * The orders of the signed-in user: one order, cancel and re-order, the status list and the orders
 * waiting for pickup. A failure carries the server's ApiException.
 */
interface OrdersLocalDataSource {

    suspend fun fetchOrder(orderId: String): Result<OrderEntity?>

    suspend fun cancelOrder(orderId: String, reasonId: String, reasonText: String): Result<SuccessResponse?>

    suspend fun replaceOrder(orderId: String): Result<SuccessResponse?>

    suspend fun loadOrderStatuses(): Result<List<OrderStatus>?>

    suspend fun getPickupOrders(): Result<PickupOrders?>

    suspend fun payOrder(orderId: String, paymentToken: String): Result<OrderPayResponse?>
}
