/*
 * Declares endpoints that fetch category trees, gender splits, brand lists, filters and product
 * counts for sections such as deals, shopping, purchased and brands. Every call puts the locale
 * first in the path and sends the token as the last query parameter. Path pieces marked encoded
 * keep any '/', so a caller can pass a multi-segment path. loadStoreParts suspends and returns a
 * nullable body, while the rest return Calls for the caller to execute or enqueue.
 */
package ua.callelix.intertop.data.network.api

import retrofit2.Call
import retrofit2.http.Path
import retrofit2.http.Query
import unnamed.BrandGendersResponse
import unnamed.BrandsResponse
import unnamed.Category
import unnamed.DealCategories
import retrofit2.http.QueryMap
import unnamed.Filters
import unnamed.GenderCategories
import retrofit2.http.GET
import unnamed.ProductsQuantity
import unnamed.ShoppingCategories

interface ShoppingApi {

    // Section: Categories
    @GET("{locale}/deals/{dealId}/{category}/{gender}")
    fun getDealSubCategories(
            @Path("locale") locale: String,
            @Path(value = "dealId", encoded = true) dealId: String,
            @Path(value = "category", encoded = true) category: String,
            @Path("gender") gender: String,
            @QueryMap params: Map<String, String>,
            @Query("token") token: String
    ): Call<DealCategories>

    /**
     * For example, category "a/b" and gender "g" give {locale}/shopping/a/b/g. The gender segment
     * is not marked encoded, so a '/' in it would be escaped.
     */
    @GET("{locale}/shopping/{category}/{gender}")
    fun getCategorySubCategories(
            @Path("locale") locale: String,
            @Path(value = "category", encoded = true) category: String,
            @Path("gender") gender: String,
            @QueryMap params: Map<String, String>,
            @Query("token") token: String
    ): Call<Category>

    /**
     * Same shape as getCategorySubCategories but under the purchased section, with the reply
     * parsed as GenderCategories.
     */
    @GET("{locale}/purchased/{category}/{gender}")
    fun getPurchasedSubCategories(
            @Path("locale") locale: String,
            @Path(value = "category", encoded = true) category: String,
            @Path("gender") gender: String,
            @QueryMap params: Map<String, String>,
            @Query("token") token: String
    ): Call<GenderCategories>

    /**
     * Both brand and category may span several segments, and the gender segment ends the path. For
     * example, brand "x" and category "y/z" give {locale}/brands/x/y/z/g.
     */
    @GET("{locale}/brands/{brand}/{category}/{gender}")
    fun getBrandSubCategories(
            @Path("locale") locale: String,
            @Path(value = "brand", encoded = true) brand: String,
            @Path(value = "category", encoded = true) category: String,
            @Path("gender") gender: String,
            @QueryMap params: Map<String, String>,
            @Query("token") token: String
    ): Call<BrandGendersResponse>

    // FIN Section: Categories


    // Section: Categories w/ Genders

    @GET("{locale}/{path}/categories")
    fun getBrandGenders(
            @Path("locale") locale: String,
            @Path(value = "path", encoded = true) path: String,
            @QueryMap params: Map<String, String>,
            @Query("token") token: String
    ): Call<BrandGendersResponse>

    /**
     * Uses the same URL template as getDealGenders below. The two differ only in parsing the reply
     * as GenderCategories or as DealCategories.
     */
    @GET("{locale}/{path}/catalog/categories")
    fun getShoppingGenders(
            @Path("locale") locale: String,
            @Path(value = "path", encoded = true) path: String,
            @QueryMap params: Map<String, String>,
            @Query("token") token: String
    ): Call<GenderCategories>

    /**
     * This is the only call in this interface that inserts the locale as given. Its nullable
     * result turns an empty body into null instead of an exception.
     */
    @GET("{locale}/shopping/{part}/categories")
    suspend fun loadStoreParts(
            @Path(value = "locale", encoded = true) locale: String,
            @Path(value = "part", encoded = true) part: String,
            @QueryMap params: Map<String, String>,
            @Query("token") token: String
    ): GenderCategories?

    @GET("{locale}/{path}/catalog/categories")
    fun getDealGenders(
            @Path("locale") locale: String,
            @Path(value = "path", encoded = true) path: String,
            @QueryMap params: Map<String, String>,
            @Query("token") token: String
    ): Call<DealCategories>

    // FIN Section: Categories w/ Genders


    // Section: Shopping
    @GET("{locale}/shopping/categories")
    fun getShoppingCategories(
            @Path("locale") locale: String,
            @Query("token") token: String
    ): Call<ShoppingCategories>
    // FIN Section: Shopping


    // Section: Brands
    @GET("{locale}/brands")
    fun getBrandsList(
            @Path("locale") locale: String,
            @Query("token") token: String
    ): Call<BrandsResponse>
    // FIN Section: Brands

    // Section: Other
    @GET("{locale}/{sectionType}/filters/categories/{path}")
    fun getFilterCategories(
            @Path("locale") locale: String,
            @Path(value = "sectionType", encoded = true) sectionType: String,
            @Path(value = "path", encoded = true) path: String,
            @QueryMap params: Map<String, String>,
            @Query("token") token: String
    ): Call<Category>

    /**
     * Shares the {sectionType}/filters prefix with getFilterCategories and getProductsQuantity.
     * The params entries are appended as query pairs before the token.
     */
    @GET("{locale}/{sectionType}/filters/{path}")
    fun getFilters(
            @Path("locale") locale: String,
            @Path(value = "sectionType", encoded = true) sectionType: String,
            @Path(value = "path", encoded = true) path: String,
            @QueryMap params: Map<String, String>,
            @Query("token") token: String
    ): Call<Filters>

    /**
     * Takes the same sectionType, path and params shape as getFilters, but the reply is parsed as
     * a ProductsQuantity.
     */
    @GET("{locale}/{sectionType}/filters/products/quantity/{path}")
    fun getProductsQuantity(
            @Path("locale") locale: String,
            @Path(value = "sectionType", encoded = true) sectionType: String,
            @Path(value = "path", encoded = true) path: String,
            @QueryMap params: Map<String, String>,
            @Query("token") token: String
    ): Call<ProductsQuantity>
    // FIN Section: Other

}
