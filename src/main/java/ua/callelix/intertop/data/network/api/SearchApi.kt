package ua.callelix.intertop.data.network.api

import unnamed.ApiCall
import unnamed.BrandsResponse
import retrofit2.http.QueryMap as EncodedParameter
import retrofit2.http.GET as MethodLabel
import unnamed.Path
import unnamed.ProductCard
import unnamed.ProductList as ProductList2
import unnamed.Query
import unnamed.SearchHints

interface SearchApi {

    /**
     * Suspends and returns the list directly. version, limit and page are integer queries, unlike
     * the string paging in ProductApi.
     */
    @MethodLabel("{locale}/search/catalog/{gender}")
    suspend fun loadSearchProduct(
            @Path("locale") locale: String,
            @Path("gender") gender: String,
            @EncodedParameter param: Map<String, String>,
            @Query(value = "version") version: Int,
            @Query(value = "limit") limit: Int,
            @Query(value = "page") page: Int,
            @Query("token") token: String
    ): ProductList2

    /**
     * query is marked encoded, so the caller must escape it before the call; the other query
     * values here are escaped on binding.
     */
    @MethodLabel("{locale}/search/catalog/{gender}/suggest")
    fun loadSearchHints(
            @Path("locale") locale: String,
            @Path("gender") gender: String,
            @Query(encoded = true, value = "query") query: String,
            @Query("token") token: String
    ): ApiCall<SearchHints>

    /**
     * Unlike loadSearchHints, the article query is not marked encoded.
     */
    @MethodLabel("{locale}/shopping/product/card/search")
    fun getProductByArticle(
            @Path("locale") locale: String,
            @Query(value = "query") article: String,
            @Query("token") token: String,
            @EncodedParameter params: Map<String, String>
    ): ApiCall<ProductCard>

    @MethodLabel("{locale}/shopping/search/catalog/{gender}")
    fun getSearchItems(
            @Path("locale") locale: String,
            @Path("gender") gender: String,
            @Query("query") query: String,
            @Query("token") token: String,
            @Query("unobservable") unobservable: String
    ): ApiCall<Any>

    /**
     * Sits under a search path but returns brands; version is sent as an integer.
     */
    @MethodLabel("{locale}/search/dummy/{gender}")
    fun loadBrands(
            @Path("locale") locale: String,
            @Path("gender") gender: String,
            @Query(value = "version") version: Int,
            @Query(value = "token") token: String
    ): ApiCall<BrandsResponse>
}
