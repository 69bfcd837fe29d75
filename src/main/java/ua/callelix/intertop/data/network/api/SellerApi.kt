/*
 * Declares suspending calls for marketplace sellers: the seller list, a seller's categories and
 * genders, paged reviews, and posting a review for an order. Each returns the parsed body or
 * throws on a non-2xx response. Two calls return a nullable SellerCategories, so an empty body
 * yields null instead of failing.
 */
package ua.callelix.intertop.data.network.api

import retrofit2.http.Body
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import ua.callelix.intertop.data.network.request.SellerFeedbackRequest
import retrofit2.http.QueryMap
import retrofit2.http.GET
import unnamed.SellerCategories
import unnamed.SellerList
import unnamed.SellerReviewsResponse
import unnamed.SuccessResponse

interface SellerApi {

    @GET("{locale}/sellers/{seller}")
    suspend fun loadSeller(
            @Path("locale") locale: String,
            @Path(value = "seller", encoded = true) seller: String,
            @Query("token") token: String
    ): SellerCategories

    /**
     * page and limit are written before the filters map. A filters key named page or limit is
     * therefore sent a second time.
     */
    @GET("{locale}/sellers/{seller_id}/reviews")
    suspend fun loadReviewsBySeller(
            @Path("locale") locale: String,
            @Path("seller_id") sellerId: String,
            @Query("page") page: Int,
            @Query("limit") limit: Int,
            @QueryMap filters: Map<String, String>,
            @Query("token") token: String
    ): SellerReviewsResponse

    /**
     * The seller and order_id values are inserted as given, so a '/' in either splits the path.
     * The body is serialized by the converter configured on the Retrofit instance.
     */
    @PUT("{locale}/sellers/{seller}/reviews/{order_id}")
    suspend fun addSellerReviews(
            @Path("locale") locale: String,
            @Path("seller", encoded = true) sellerId: String,
            @Path("order_id", encoded = true) orderId: String,
            @Query("token") token: String,
            @Body body: SellerFeedbackRequest
    ): SuccessResponse

    @GET("{locale}/sellers/{seller}/catalog/{gender}")
    suspend fun loadSellerCategories(
            @Path("locale") locale: String,
            @Path("seller", encoded = true) seller: String,
            @Path("gender") gender: String,
            @Query("token") token: String
    ): SellerCategories?

    /** The marketplace's sellers (SellerListFragment). */
    @GET("{locale}/sellers")
    suspend fun loadSellers(
            @Path("locale") locale: String,
            @Query("token") token: String
    ): SellerList

    /**
     * Unlike loadSeller and loadSellerCategories, this call does not insert the seller segment as
     * given. Retrofit escapes a '/' in it rather than letting it split the path.
     */
    @GET("{locale}/sellers/{seller}/categories")
    suspend fun getGenderBySeller(
            @Path("locale") locale: String,
            @Path("seller") seller: String,
            @Query("token") token: String
    ): SellerCategories?
}
