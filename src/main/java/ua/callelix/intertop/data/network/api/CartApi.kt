/*
 * Defines the shopping cart endpoints for reading the cart and its state, adding a position, and
 * deleting the whole cart, one item or all of a seller's items. Each returns a Call, and every
 * mutation replies with CartResponse.
 */
package ua.callelix.intertop.data.network.api

import java.util.HashMap

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.PATCH
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import unnamed.CartEntity
import unnamed.CartResponse
import retrofit2.http.GET
interface CartApi {
    @GET("{locale}/shopping/cart")
    fun getCart(
        @Path("locale") locale: String,
        @Query("token") token: String,
    ): Call<CartEntity>

    /**
     * The position id fills the path and the map body carries the rest of the input. The token
     * still goes in the query even though a body is sent.
     */
    @PUT("{locale}/shopping/cart/{position_id}")
    fun addPositionToCart(
        @Path("locale") locale: String,
        @Path("position_id") positionId: String,
        @Body params: HashMap<String, Any>,
        @Query("token") token: String,
    ): Call<CartResponse>

    @DELETE("{locale}/shopping/cart")
    fun deleteFullCart(
        @Path("locale") locale: String,
        @Query("token") token: String,
    ): Call<CartResponse>

    @DELETE("{locale}/shopping/cart/item/{cart_id}")
    fun deletePosition(
        @Path("locale") locale: String,
        @Path("cart_id") cartId: String,
        @Query("token") token: String,
    ): Call<CartResponse>

    @DELETE("{locale}/shopping/cart/seller/{seller_id}")
    fun deleteBySeller(
        @Path("locale") locale: String,
        @Path("seller_id") sellerId: String,
        @Query("token") token: String,
    ): Call<CartResponse>

    /**
     * Quantity is a query parameter, not a body. For example, cartId "17" and quantity 2 give
     * {locale}/shopping/cart/item/edit/quantity/17?quantity=2&token=….
     */
    @PATCH("{locale}/shopping/cart/item/edit/quantity/{cart_id}")
    fun changeProductQuantityInCart(
        @Path("locale") locale: String,
        @Path("cart_id") cartId: String,
        @Query("quantity") quantity: Int,
        @Query("token") token: String,
    ): Call<CartResponse>

    @GET("{locale}/shopping/cart/state")
    fun getQuantityInCart(
        @Path("locale") locale: String,
        @Query("token") token: String,
    ): Call<CartResponse>
}
