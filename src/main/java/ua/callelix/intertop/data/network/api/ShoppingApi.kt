package ua.callelix.intertop.data.network.api

import unnamed.ApiCall
import unnamed.BrandGendersResponse
import unnamed.BrandsResponse
import unnamed.Category
import unnamed.DealCategories
import retrofit2.http.QueryMap as EncodedParameter
import unnamed.Filters
import unnamed.GenderCategories
import retrofit2.http.GET as MethodLabel
import unnamed.Path
import unnamed.ProductsQuantity
import unnamed.Query
import unnamed.ShoppingCategories

/**
 * Catalog navigation: categories per deal, section, purchase history and brand, plus gender
 * listings and filters. Category, brand, deal and path segments are inserted unescaped, so callers
 * pass them pre-encoded; gender is escaped.
 */
interface ShoppingApi {

    // Section: Categories
    @MethodLabel("{locale}/deals/{dealId}/{category}/{gender}")
    fun getDealSubCategories(
            @Path("locale") locale: String,
            @Path(value = "dealId", encoded = true) dealId: String,
            @Path(value = "category", encoded = true) category: String,
            @Path("gender") gender: String,
            @EncodedParameter params: Map<String, String>,
            @Query("token") token: String
    ): ApiCall<DealCategories>

    /**
     * category may span several path levels because it is not escaped.
     */
    @MethodLabel("{locale}/shopping/{category}/{gender}")
    fun getCategorySubCategories(
            @Path("locale") locale: String,
            @Path(value = "category", encoded = true) category: String,
            @Path("gender") gender: String,
            @EncodedParameter params: Map<String, String>,
            @Query("token") token: String
    ): ApiCall<Category>

    /**
     * Same shape as getCategorySubCategories under "purchased", but parsed as GenderCategories.
     */
    @MethodLabel("{locale}/purchased/{category}/{gender}")
    fun getPurchasedSubCategories(
            @Path("locale") locale: String,
            @Path(value = "category", encoded = true) category: String,
            @Path("gender") gender: String,
            @EncodedParameter params: Map<String, String>,
            @Query("token") token: String
    ): ApiCall<GenderCategories>

    /**
     * Both brand and category are raw segments, so either may span several path levels.
     */
    @MethodLabel("{locale}/brands/{brand}/{category}/{gender}")
    fun getBrandSubCategories(
            @Path("locale") locale: String,
            @Path(value = "brand", encoded = true) brand: String,
            @Path(value = "category", encoded = true) category: String,
            @Path("gender") gender: String,
            @EncodedParameter params: Map<String, String>,
            @Query("token") token: String
    ): ApiCall<BrandGendersResponse>

    // FIN Section: Categories


    // Section: Categories w/ Genders

    @MethodLabel("{locale}/{path}/categories")
    fun getBrandGenders(
            @Path("locale") locale: String,
            @Path(value = "path", encoded = true) path: String,
            @EncodedParameter params: Map<String, String>,
            @Query("token") token: String
    ): ApiCall<BrandGendersResponse>

    /**
     * Shares its URL template with getDealGenders; only the response type differs,
     * GenderCategories here versus DealCategories there.
     */
    @MethodLabel("{locale}/{path}/catalog/categories")
    fun getShoppingGenders(
            @Path("locale") locale: String,
            @Path(value = "path", encoded = true) path: String,
            @EncodedParameter params: Map<String, String>,
            @Query("token") token: String
    ): ApiCall<GenderCategories>

    /**
     * The only call here with locale also marked encoded. It suspends and may return null.
     */
    @MethodLabel("{locale}/shopping/{part}/categories")
    suspend fun loadStoreParts(
            @Path(value = "locale", encoded = true) locale: String,
            @Path(value = "part", encoded = true) part: String,
            @EncodedParameter params: Map<String, String>,
            @Query("token") token: String
    ): GenderCategories?

    @MethodLabel("{locale}/{path}/catalog/categories")
    fun getDealGenders(
            @Path("locale") locale: String,
            @Path(value = "path", encoded = true) path: String,
            @EncodedParameter params: Map<String, String>,
            @Query("token") token: String
    ): ApiCall<DealCategories>

    // FIN Section: Categories w/ Genders


    // Section: Shopping
    @MethodLabel("{locale}/shopping/categories")
    fun getShoppingCategories(
            @Path("locale") locale: String,
            @Query("token") token: String
    ): ApiCall<ShoppingCategories>
    // FIN Section: Shopping


    // Section: Brands
    @MethodLabel("{locale}/brands")
    fun getBrandsList(
            @Path("locale") locale: String,
            @Query("token") token: String
    ): ApiCall<BrandsResponse>
    // FIN Section: Brands

    // Section: Other
    @MethodLabel("{locale}/{sectionType}/filters/categories/{path}")
    fun getFilterCategories(
            @Path("locale") locale: String,
            @Path(value = "sectionType", encoded = true) sectionType: String,
            @Path(value = "path", encoded = true) path: String,
            @EncodedParameter params: Map<String, String>,
            @Query("token") token: String
    ): ApiCall<Category>

    /**
     * getFilterCategories, getFilters and getProductsQuantity take the same sectionType, path and
     * params; only the segment after "filters" differs.
     */
    @MethodLabel("{locale}/{sectionType}/filters/{path}")
    fun getFilters(
            @Path("locale") locale: String,
            @Path(value = "sectionType", encoded = true) sectionType: String,
            @Path(value = "path", encoded = true) path: String,
            @EncodedParameter params: Map<String, String>,
            @Query("token") token: String
    ): ApiCall<Filters>

    /**
     * Returns only a quantity for the filter set in params.
     */
    @MethodLabel("{locale}/{sectionType}/filters/products/quantity/{path}")
    fun getProductsQuantity(
            @Path("locale") locale: String,
            @Path(value = "sectionType", encoded = true) sectionType: String,
            @Path(value = "path", encoded = true) path: String,
            @EncodedParameter params: Map<String, String>,
            @Query("token") token: String
    ): ApiCall<ProductsQuantity>
    // FIN Section: Other

}
