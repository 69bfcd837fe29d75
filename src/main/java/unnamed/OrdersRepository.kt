package unnamed

import ua.callelix.intertop.data.network.api.OrdersApi

/**
 * OrdersApi behind OrdersLocalDataSource. Locale and token are read on every call; a missing token
 * is sent as "".
 */
class OrdersRepository(
    val api: OrdersApi,
    val session: SystemSettingsStore
) : BaseRepository(), OrdersLocalDataSource {

    private fun token() = session.getToken().orEmpty()

    override suspend fun fetchOrder(orderId: String) =
        api.getOrder(session.locale, orderId, token()).awaitResponse().handleResponse()

    /**
     * The body carries the token with the chosen reason's id and text.
     */
    override suspend fun cancelOrder(orderId: String, reasonId: String, reasonText: String) =
        api.cancelOrder(
            session.locale,
            orderId,
            hashMapOf<String, Any>(
                "token" to token(),
                "reason_id" to reasonId,
                "reason" to reasonText
            )
        ).awaitResponse().handleResponse()

    override suspend fun replaceOrder(orderId: String) =
        api.replaceOrder(session.locale, orderId, token()).awaitResponse().handleResponse()

    override suspend fun loadOrderStatuses() =
        api.getOrderStatuses(session.locale, token()).awaitResponse().handleResponse()

    override suspend fun getPickupOrders() =
        api.getPickupOrders(session.locale, token()).awaitResponse().handleResponse()

    /** The body carries the token with the payment token of the order's chosen method. */
    override suspend fun payOrder(orderId: String, paymentToken: String) =
        api.getOrderPay(
            session.locale,
            orderId,
            hashMapOf<String, Any>("token" to token(), "payment_token" to paymentToken)
        ).awaitResponse().handleResponse()
}
