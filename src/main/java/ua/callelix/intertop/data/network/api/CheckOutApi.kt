/*
 * Covers the checkout flow: loading the form, reserving and pre-ordering, managing delivery
 * recipients, looking up cities, streets, delivery services and their offices, and placing the
 * order. All methods except sendOrder return Call. A recipient id ties several calls together,
 * since the preorder and the order are both addressed by recipient_id.
 */
package ua.callelix.intertop.data.network.api

import java.util.HashMap

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import unnamed.CheckOutForm
import unnamed.CityList
import unnamed.DeliveryOption
import unnamed.DeliveryServices
import retrofit2.http.GET
import unnamed.PostServiceEntity
import unnamed.PreOrderEntity
import unnamed.ProductPrice
import unnamed.Recipient
import unnamed.RecipientCardEntityList as RecipientCardList
import unnamed.RecipientResult
import unnamed.StreetList
import unnamed.OrderRequest

interface CheckOutApi {
    @GET("{locale}/processing/checkout/form")
    fun getCheckOutForm(
        @Path("locale") locale: String,
        @Query("token") token: String,
    ): Call<CheckOutForm>

    @POST("{locale}/processing/reserve")
    fun createReserve(
        @Path("locale") locale: String,
        @Body body: HashMap<String, Any>
    ): Call<ProductPrice>

    /**
     * Delete and update take the token as a query parameter. createRecipient declares no token
     * parameter and sends only the Recipient body.
     */
    @DELETE("{locale}/delivery/recipient/{recipient_id}")
    fun deleteRecipient(
        @Path("locale") locale: String,
        @Path("recipient_id") recipientId: String,
        @Query("token") token: String,
    ): Call<RecipientResult>

    @GET("{locale}/delivery/recipients")
    fun getRecipientsList(
        @Path("locale") locale: String,
        @Query("token") token: String,
    ): Call<RecipientCardList>

    @POST("{locale}/delivery/recipient")
    fun createRecipient(
        @Path("locale") locale: String,
        @Body body: Recipient
    ): Call<RecipientResult>

    @PUT("{locale}/delivery/recipient/{recipient_id}")
    fun updateRecipient(
        @Path("locale") locale: String,
        @Path("recipient_id") recipientId: String,
        @Query("token") token: String,
        @Body body: Recipient
    ): Call<RecipientResult>

    /**
     * The search text goes into the query string, where Retrofit URL-encodes it, so callers pass
     * raw text such as a partial city name.
     */
    @GET("{locale}/location/city")
    fun getCities(
        @Path("locale") locale: String,
        @Query("token") token: String,
        @Query("query") query: String
    ): Call<CityList>

    @GET("{locale}/location/city/popular")
    fun getPopularCities(
        @Path("locale") locale: String,
        @Query("token") token: String,
    ): Call<CityList>

    /**
     * Path order here is city then service, while getDeliveryServiceOffices takes service then
     * city. Since all are strings, swapping arguments between the two builds a wrong URL without
     * any compile error.
     */
    @GET("{locale}/location/street/{city_id}/{service_id}")
    fun getDeliveryStreets(
        @Path("locale") locale: String,
        @Path("city_id") cityId: String,
        @Path("service_id") serviceId: String,
        @Query("query") query: String,
        @Query("token") token: String
    ): Call<StreetList>

    /**
     * For example, serviceId "3", cityId "10" and method code "x" give
     * {locale}/delivery/service/3/10/x?token=….
     */
    @GET("{locale}/delivery/service/{service_id}/{city_id}/{delivery_method_code}")
    fun getDeliveryServiceOffices(
        @Path("locale") locale: String,
        @Path("service_id") serviceId: String,
        @Path("city_id") cityId: String,
        @Path("delivery_method_code") deliveryMethodCode: String,
        @Query("token") token: String
    ): Call<DeliveryOption>

    @GET("{locale}/delivery/services/city/{city_id}/{seller_id}")
    fun getDeliveryServices(
        @Path("locale") locale: String,
        @Path("city_id") cityId: String,
        @Path("seller_id") sellerId: String,
        @Query("token") token: String
    ): Call<DeliveryServices>

    /**
     * Despite its get prefix, this is a PUT with a map body, addressed by recipient_id and
     * returning a Call of PreOrderEntity.
     */
    @PUT("{locale}/processing/preorder/{recipient_id}")
    fun getPreOrder(
        @Path("locale") locale: String,
        @Path("recipient_id") recipientId: String,
        @Body body: HashMap<String, Any>
    ): Call<PreOrderEntity>

    /**
     * This method is suspend and returns ProductPrice directly, the same type as createReserve,
     * without wrapping it in Call.
     */
    @POST("{locale}/processing/order/{recipient_id}")
    suspend fun sendOrder(
        @Path("locale") locale: String,
        @Path("recipient_id") recipientId: String,
        @Body body: OrderRequest
    ): ProductPrice
}
