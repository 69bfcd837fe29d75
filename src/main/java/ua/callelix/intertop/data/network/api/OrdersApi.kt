package ua.callelix.intertop.data.network.api

import java.util.HashMap

import unnamed.ApiCall
import unnamed.Body
import retrofit2.http.GET as MethodLabel
import unnamed.OrderEntity
import unnamed.OrderPayResponse
import unnamed.OrderStatus
import unnamed.OrdersPage
import unnamed.PickupOrders
import unnamed.PickupQuantity
import unnamed.Path
import unnamed.PUT
import unnamed.Query
import unnamed.SuccessResponse

interface OrdersApi {

    /**
     * PUT despite the get prefix. The order id is in the path and the other fields are in the map.
     */
    @PUT("{locale}/processing/order/pay/{order_id}")
    fun getOrderPay(
        @Path("locale") locale: String,
        @Path("order_id") orderId: String,
        @Body body: HashMap<String, Any>,
    ): ApiCall<OrderPayResponse>

    @PUT("{locale}/processing/order/cancel/{order_id}")
    fun cancelOrder(
        @Path("locale") locale: String,
        @Path("order_id") orderId: String,
        @Body body: HashMap<String, Any>,
    ): ApiCall<SuccessResponse>

    /**
     * PUT with no body. The token travels in the query string, unlike cancelOrder, which takes a
     * body.
     */
    @PUT("{locale}/processing/order/replace/{order_id}")
    fun replaceOrder(
        @Path("locale") locale: String,
        @Path("order_id") orderId: String,
        @Query("token") token: String,
    ): ApiCall<SuccessResponse>

    /**
     * An orderStatus of statuses or pickup expands to the same path as getOrderStatuses or
     * getPickupOrders.
     */
    @MethodLabel("{locale}/processing/orders/{order_status}")
    suspend fun getOrdersListByStatus(
        @Path("locale") locale: String,
        @Path("order_status") orderStatus: String,
        @Query("page") page: Int,
        @Query("limit") limit: Int,
        @Query("token") token: String
    ): OrdersPage

    @MethodLabel("{locale}/processing/order/{order_id}")
    fun getOrder(
        @Path("locale") locale: String,
        @Path("order_id") orderId: String,
        @Query("token") token: String
    ): ApiCall<OrderEntity>

    /**
     * The response decodes directly into a list, with no wrapper object.
     */
    @MethodLabel("{locale}/processing/orders/statuses")
    fun getOrderStatuses(
        @Path("locale") locale: String,
        @Query("token") token: String
    ): ApiCall<List<OrderStatus>>

    @MethodLabel("{locale}/processing/orders/pickup/quantity")
    fun getPickupOrdersQuantity(
        @Path("locale") locale: String,
        @Query("token") token: String
    ): ApiCall<PickupQuantity>

    @MethodLabel("{locale}/processing/orders/pickup")
    fun getPickupOrders(
        @Path("locale") locale: String,
        @Query("token") token: String
    ): ApiCall<PickupOrders>
}
