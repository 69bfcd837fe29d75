/*
 * Declares search endpoints scoped by locale and mostly by gender: catalog search, suggestions,
 * article lookup, an untyped search and brands. loadSearchProduct suspends and returns its body,
 * and the others return Calls to execute or enqueue.
 */
package ua.callelix.intertop.data.network.api

import retrofit2.Call
import retrofit2.http.Path
import retrofit2.http.Query
import unnamed.BrandsResponse
import retrofit2.http.QueryMap
import retrofit2.http.GET
import unnamed.ProductCard
import unnamed.ProductList as ProductList2
import unnamed.SearchHints

interface SearchApi {

    /**
     * Int values are sent as decimal text. The param entries come before version, limit, page and
     * token in the query string.
     */
    @GET("{locale}/search/catalog/{gender}")
    suspend fun loadSearchProduct(
            @Path("locale") locale: String,
            @Path("gender") gender: String,
            @QueryMap param: Map<String, String>,
            @Query(value = "version") version: Int,
            @Query(value = "limit") limit: Int,
            @Query(value = "page") page: Int,
            @Query("token") token: String
    ): ProductList2

    /**
     * The query value is inserted without URL encoding, so the caller must encode characters such
     * as spaces or '&' first. Otherwise they break the query string.
     */
    @GET("{locale}/search/catalog/{gender}/suggest")
    fun loadSearchHints(
            @Path("locale") locale: String,
            @Path("gender") gender: String,
            @Query(encoded = true, value = "query") query: String,
            @Query("token") token: String
    ): Call<SearchHints>

    /**
     * Unlike loadSearchHints, Retrofit URL-encodes the article text here.
     */
    @GET("{locale}/shopping/product/card/search")
    fun getProductByArticle(
            @Path("locale") locale: String,
            @Query(value = "query") article: String,
            @Query("token") token: String,
            @QueryMap params: Map<String, String>
    ): Call<ProductCard>

    /**
     * The result type is Any, so no model is bound, and the shape of the value depends on the
     * configured converter.
     */
    @GET("{locale}/shopping/search/catalog/{gender}")
    fun getSearchItems(
            @Path("locale") locale: String,
            @Path("gender") gender: String,
            @Query("query") query: String,
            @Query("token") token: String,
            @Query("unobservable") unobservable: String
    ): Call<Any>

    @GET("{locale}/search/dummy/{gender}")
    fun loadBrands(
            @Path("locale") locale: String,
            @Path("gender") gender: String,
            @Query(value = "version") version: Int,
            @Query(value = "token") token: String
    ): Call<BrandsResponse>
}
