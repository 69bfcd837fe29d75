/*
 * Declares calls that list stores and the cities that have them, either by city and brand or by
 * product position. Each returns a Call for the caller to execute or enqueue, with the token sent
 * as a query parameter.
 */
package ua.callelix.intertop.data.network.api

import retrofit2.Call
import retrofit2.http.Path
import retrofit2.http.Query
import unnamed.CityList
import retrofit2.http.GET
import unnamed.ProductStores
import unnamed.StoreList
import unnamed.StoreResponse

interface StoreApi {

// Section: Stores
    @GET("{locale}/stores/{city_id}/{brand_id}")
    fun getStores(
            @Path("locale") locale: String,
            @Path("city_id") cityId: String,
            @Path("brand_id") brandId: String,
            @Query("token") token: String
    ): Call<StoreResponse>

    /**
     * Takes only a city id and parses the reply as StoreList. getStores, by contrast, adds a brand
     * id and parses StoreResponse.
     */
    @GET("{locale}/stores/{city_id}")
    fun getBrandStoresInCity(
            @Path("locale") locale: String,
            @Path("city_id") cityId: String,
            @Query("token") token: String
    ): Call<StoreList>

    /**
     * Keyed on a position id rather than a brand. getStoreCitiesForPositionId lists cities for
     * that same position id.
     */
    @GET("{locale}/shopping/product/stores/{city_id}/{position_id}")
    fun getStoresForProduct(
            @Path("locale") locale: String,
            @Path("city_id") cityId: String,
            @Path("position_id") positionId: String,
            @Query("token") token: String
    ): Call<ProductStores>

    @GET("{locale}/stores/cities")
    fun getStoreCities(
            @Path("locale") locale: String,
            @Query("token") token: String
    ): Call<CityList>

    @GET("{locale}/shopping/product/cities/{position_id}")
    fun getStoreCitiesForPositionId(
            @Path("locale") locale: String,
            @Path("position_id") positionId: String,
            @Query("token") token: String
    ): Call<CityList>

// FIN Section: Stores

}
