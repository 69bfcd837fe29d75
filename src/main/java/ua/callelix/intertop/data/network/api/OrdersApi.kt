/*
 * Covers order handling: paying, cancelling and replacing an order, listing orders by status page
 * by page, fetching one order, the status list, and pickup orders with their count. Only the
 * status listing is suspend; the rest return Call.
 */
package ua.callelix.intertop.data.network.api

import java.util.HashMap

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import unnamed.OrderEntity
import unnamed.OrderPayResponse
import unnamed.OrderStatus
import unnamed.OrdersPage
import unnamed.PickupOrders
import unnamed.PickupQuantity
import unnamed.SuccessResponse

interface OrdersApi {

    /**
     * Pay and cancel send a map body and take no token parameter. replaceOrder instead puts the
     * token in the query and declares no body.
     */
    @PUT("{locale}/processing/order/pay/{order_id}")
    fun getOrderPay(
        @Path("locale") locale: String,
        @Path("order_id") orderId: String,
        @Body body: HashMap<String, Any>,
    ): Call<OrderPayResponse>

    @PUT("{locale}/processing/order/cancel/{order_id}")
    fun cancelOrder(
        @Path("locale") locale: String,
        @Path("order_id") orderId: String,
        @Body body: HashMap<String, Any>,
    ): Call<SuccessResponse>

    @PUT("{locale}/processing/order/replace/{order_id}")
    fun replaceOrder(
        @Path("locale") locale: String,
        @Path("order_id") orderId: String,
        @Query("token") token: String,
    ): Call<SuccessResponse>

    /**
     * Being suspend, this returns OrdersPage directly and throws on failure. For example, status
     * "new", page 1 and limit 10 give {locale}/processing/orders/new?page=1&limit=10&token=….
     */
    @GET("{locale}/processing/orders/{order_status}")
    suspend fun getOrdersListByStatus(
        @Path("locale") locale: String,
        @Path("order_status") orderStatus: String,
        @Query("page") page: Int,
        @Query("limit") limit: Int,
        @Query("token") token: String
    ): OrdersPage

    @GET("{locale}/processing/order/{order_id}")
    fun getOrder(
        @Path("locale") locale: String,
        @Path("order_id") orderId: String,
        @Query("token") token: String
    ): Call<OrderEntity>

    /**
     * The reply is decoded directly into a list of OrderStatus, not a wrapping object.
     */
    @GET("{locale}/processing/orders/statuses")
    fun getOrderStatuses(
        @Path("locale") locale: String,
        @Query("token") token: String
    ): Call<List<OrderStatus>>

    @GET("{locale}/processing/orders/pickup/quantity")
    fun getPickupOrdersQuantity(
        @Path("locale") locale: String,
        @Query("token") token: String
    ): Call<PickupQuantity>

    @GET("{locale}/processing/orders/pickup")
    fun getPickupOrders(
        @Path("locale") locale: String,
        @Query("token") token: String
    ): Call<PickupOrders>
}
