/*
 * Declares the Retrofit endpoints for product listings, product cards, viewed history, and
 * wishlist entries for products and brands. Retrofit turns each method into an HTTP request
 * relative to its base URL. Every path begins with the caller's locale. Every method except
 * getProductEntityList also sends the token as a query parameter. Most methods return a Call that
 * the caller must execute or enqueue, while getProductCardBase suspends instead.
 */
package ua.callelix.intertop.data.network.api

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import unnamed.BrandEntity
import retrofit2.http.QueryMap
import retrofit2.http.GET
import unnamed.ProductCard
import unnamed.ProductEntity
import unnamed.ProductList as ProductList2
interface ProductApi {

    /**
     * The path is inserted as given, so a value such as "a/b" stays two URL segments and yields
     * "{locale}/a/b". Each params entry becomes a query pair, and no token is sent here.
     */
    @GET("{locale}/{path}")
    fun getProductEntityList(
            @Path("locale") locale: String,
            @Path(value = "path", encoded = true) path: String,
            @QueryMap params: Map<String, String>
    ): Call<ProductList2>


    /**
     * Query pairs are written in parameter order: params entries first, then token, limit and
     * page. A key such as "page" that also appears in the map is therefore sent twice. limit and
     * page are plain strings, so "20" and "1" give "...&limit=20&page=1".
     */
    @GET("{locale}/{sectionType}/products/{path}")
    fun getProductList(
            @Path("locale") locale: String,
            @Path(value = "sectionType", encoded = true) sectionType: String,
            @Path(value = "path", encoded = true) path: String,
            @QueryMap params: Map<String, String>,
            @Query("token") token: String,
            @Query("limit") limit: String,
            @Query("page") page: String
    ): Call<ProductList2>


    /* Section Viewed Products*/

    @POST("{locale}/viewed/product/{product_id}")
    fun addProductToViewedList(
            @Path("locale") locale: String,
            @Path("product_id") productId: String,
            @Query("token") token: String,
            @Body body: HashMap<String, String>
    ): Call<Unit>

    /* FIN Section Viewed Products*/


    /* Section: Favourite API */

    // Section: Product

    @POST("{locale}/wishlist/product/position/{position_id}")
    fun addProductPositionToWishlist(
            @Path("locale") locale: String,
            @Path("position_id") positionId: String,
            @Query("token") token: String
    ): Call<ProductEntity>

    /**
     * The argument named positionId fills the {product_id} segment, so this call targets the
     * product path. removeProductPositionFromWishlist targets the position path instead.
     */
    @DELETE("{locale}/wishlist/product/{product_id}")
    fun removeProductFromWishlist(
            @Path("locale") locale: String,
            @Path("product_id") positionId: String,
            @Query("token") token: String
    ): Call<ProductEntity>

    @DELETE("{locale}/wishlist/product/position/{position_id}")
    fun removeProductPositionFromWishlist(
            @Path("locale") locale: String,
            @Path("position_id") positionId: String,
            @Query("token") token: String
    ): Call<ProductEntity>

    // FIN Section: Product


    // Section: Brand

    @POST("{locale}/brands/{type}/{brand_id}")
    fun addBrandToList(
            @Path("locale") locale: String,
            @Path("type") type: String,
            @Path("brand_id") brandId: String,
            @Query("token") token: String
    ): Call<BrandEntity>

    /**
     * Uses the same URL as addBrandToList. Only the HTTP method differs: POST adds the brand under
     * the given type and DELETE removes it.
     */
    @DELETE("{locale}/brands/{type}/{brand_id}")
    fun deleteBrandFromList(
            @Path("locale") locale: String,
            @Path("type") type: String,
            @Path("brand_id") brandId: String,
            @Query("token") token: String
    ): Call<BrandEntity>

    // FIN Section: Brand

    /* FIN Section: Favourite API */

    @GET("{locale}/shopping/product/card/{id}")
    fun getProduct(
            @Path("locale") locale: String,
            @Path("id") id: String,
            @Query("token") token: String,
            @QueryMap params: Map<String, String>
    ): Call<ProductCard>

    /**
     * Takes the same id, token and params as getProduct but calls the extended path, and its reply
     * is parsed as ProductEntity rather than ProductCard.
     */
    @GET("{locale}/shopping/product/extended/{id}")
    fun getProductExtended(
            @Path("locale") locale: String,
            @Path("id") id: String,
            @Query("token") token: String,
            @QueryMap params: Map<String, String>
    ): Call<ProductEntity>

    /**
     * The path has no id segment, only the literal "article". The item to look up can only travel
     * through params, along with the token.
     */
    @GET("{locale}/shopping/product/card/article")
    fun loadProductByArticle(
            @Path("locale") locale: String,
            @Query("token") token: String,
            @QueryMap params: Map<String, String>
    ): Call<ProductCard>

    /**
     * Suspends and returns the card itself instead of an Call, and takes no extra params.
     */
    @GET("{locale}/shopping/product/card/base/{id}")
    suspend fun getProductCardBase(
            @Path("locale") locale: String,
            @Path("id") id: String,
            @Query("token") token: String
    ): ProductCard
}
