/*
 * Reads and clears the wishlist, viewed products and brands, and reads interest categories, each
 * through a Call. The wishlist and brand paths take a type segment that is passed through
 * unchanged. Each clear call replies with the same list type as its matching read.
 */
package ua.callelix.intertop.data.network.api

import retrofit2.Call
import retrofit2.http.DELETE
import retrofit2.http.Path
import retrofit2.http.Query
import unnamed.CategoryList
import retrofit2.http.GET
import unnamed.ProductList
import unnamed.ShortBrandsList

interface FavoritesApi {
    @GET("{locale}/wishlist/products/{type}")
    fun getProducts(
        @Path("locale") locale: String,
        @Path("type") type: String,
        @Query("page") page: Int,
        @Query("limit") limit: Int,
        @Query("token") token: String,
    ): Call<ProductList>

    /**
     * The parameter order differs from getProducts: token comes before page and limit here, so
     * positional arguments must follow this order.
     */
    @GET("{locale}/viewed/products")
    fun getViewedProducts(
        @Path("locale") locale: String,
        @Query("token") token: String,
        @Query("page") page: Int,
        @Query("limit") limit: Int
    ): Call<ProductList>

    @DELETE("{locale}/wishlist/products/clear")
    fun clearProducts(
        @Path("locale") locale: String,
        @Query("token") token: String,
    ): Call<ProductList>

    @DELETE("{locale}/viewed/products/clear")
    fun clearViewedProducts(
        @Path("locale") locale: String,
        @Query("token") token: String,
    ): Call<ProductList>

    @DELETE("{locale}/wishlist/products/unavailable/clear")
    fun clearUnavailableProducts(
        @Path("locale") locale: String,
        @Query("token") token: String,
    ): Call<ProductList>

    @GET("{locale}/brands/{type}")
    fun getBrands(
        @Path("locale") locale: String,
        @Path("type") type: String,
        @Query("token") token: String,
    ): Call<ShortBrandsList>

    @GET("{locale}/user/interests/categories")
    fun getCategories(
        @Path("locale") locale: String,
        @Query("token") token: String,
    ): Call<CategoryList>

    /**
     * The type segment is placed before clear, so the same type value used with getBrands selects
     * which brand list is cleared.
     */
    @DELETE("{locale}/brands/{type}/clear")
    fun clearBrands(
        @Path("locale") locale: String,
        @Path("type") type: String,
        @Query("token") token: String,
    ): Call<ShortBrandsList>

}
