package ua.callelix.intertop.data.network.api

import java.util.HashMap

import unnamed.ApiCall
import unnamed.Body
import unnamed.CheckOutForm
import unnamed.CityList
import unnamed.DELETE
import unnamed.DeliveryOption
import unnamed.DeliveryServices
import retrofit2.http.GET as MethodLabel
import unnamed.POST
import unnamed.PUT
import unnamed.Path
import unnamed.PostServiceEntity
import unnamed.PreOrderEntity
import unnamed.ProductPrice
import unnamed.Query
import unnamed.Recipient
import unnamed.RecipientCardEntityList as RecipientCardList
import unnamed.RecipientResult
import unnamed.StreetList
import unnamed.OrderRequest

interface CheckOutApi {
    @MethodLabel("{locale}/processing/checkout/form")
    fun getCheckOutForm(
        @Path("locale") locale: String,
        @Query("token") token: String,
    ): ApiCall<CheckOutForm>

    @POST("{locale}/processing/reserve")
    fun createReserve(
        @Path("locale") locale: String,
        @Body body: HashMap<String, Any>
    ): ApiCall<ProductPrice>

    @DELETE("{locale}/delivery/recipient/{recipient_id}")
    fun deleteRecipient(
        @Path("locale") locale: String,
        @Path("recipient_id") recipientId: String,
        @Query("token") token: String,
    ): ApiCall<RecipientResult>

    @MethodLabel("{locale}/delivery/recipients")
    fun getRecipientsList(
        @Path("locale") locale: String,
        @Query("token") token: String,
    ): ApiCall<RecipientCardList>

    /**
     * Create carries no token query, while update below does. Both send the typed Recipient body.
     */
    @POST("{locale}/delivery/recipient")
    fun createRecipient(
        @Path("locale") locale: String,
        @Body body: Recipient
    ): ApiCall<RecipientResult>

    @PUT("{locale}/delivery/recipient/{recipient_id}")
    fun updateRecipient(
        @Path("locale") locale: String,
        @Path("recipient_id") recipientId: String,
        @Query("token") token: String,
        @Body body: Recipient
    ): ApiCall<RecipientResult>

    @MethodLabel("{locale}/location/city")
    fun getCities(
        @Path("locale") locale: String,
        @Query("token") token: String,
        @Query("query") query: String
    ): ApiCall<CityList>

    @MethodLabel("{locale}/location/city/popular")
    fun getPopularCities(
        @Path("locale") locale: String,
        @Query("token") token: String,
    ): ApiCall<CityList>

    /**
     * URL order here is city then service. getDeliveryServiceOffices below uses service then city,
     * so the segments cannot be swapped between the two.
     */
    @MethodLabel("{locale}/location/street/{city_id}/{service_id}")
    fun getDeliveryStreets(
        @Path("locale") locale: String,
        @Path("city_id") cityId: String,
        @Path("service_id") serviceId: String,
        @Query("query") query: String,
        @Query("token") token: String
    ): ApiCall<StreetList>

    /**
     * Placeholders bind by name, so the Kotlin parameter order does not have to follow the URL
     * order.
     */
    @MethodLabel("{locale}/delivery/service/{service_id}/{city_id}/{delivery_method_code}")
    fun getDeliveryServiceOffices(
        @Path("locale") locale: String,
        @Path("service_id") serviceId: String,
        @Path("city_id") cityId: String,
        @Path("delivery_method_code") deliveryMethodCode: String,
        @Query("token") token: String
    ): ApiCall<DeliveryOption>

    @MethodLabel("{locale}/delivery/services/city/{city_id}/{seller_id}")
    fun getDeliveryServices(
        @Path("locale") locale: String,
        @Path("city_id") cityId: String,
        @Path("seller_id") sellerId: String,
        @Query("token") token: String
    ): ApiCall<DeliveryServices>

    /**
     * Declared as PUT despite the get prefix. The recipient id goes in the path and the rest of
     * the request goes in the map.
     */
    @PUT("{locale}/processing/preorder/{recipient_id}")
    fun getPreOrder(
        @Path("locale") locale: String,
        @Path("recipient_id") recipientId: String,
        @Body body: HashMap<String, Any>
    ): ApiCall<PreOrderEntity>

    /**
     * This method is suspend and returns ProductPrice directly, the same type as createReserve,
     * without wrapping it in ApiCall.
     */
    @POST("{locale}/processing/order/{recipient_id}")
    suspend fun sendOrder(
        @Path("locale") locale: String,
        @Path("recipient_id") recipientId: String,
        @Body body: OrderRequest
    ): ProductPrice
}
