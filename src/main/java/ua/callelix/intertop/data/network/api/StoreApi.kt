package ua.callelix.intertop.data.network.api

import unnamed.ApiCall
import unnamed.CityList
import retrofit2.http.GET as MethodLabel
import unnamed.Path
import unnamed.ProductStores
import unnamed.Query
import unnamed.StoreList
import unnamed.StoreResponse

/**
 * Store and city lookups. The ids here are plain path segments, escaped on binding.
 */
interface StoreApi {

// Section: Stores
    @MethodLabel("{locale}/stores/{city_id}/{brand_id}")
    fun getStores(
            @Path("locale") locale: String,
            @Path("city_id") cityId: String,
            @Path("brand_id") brandId: String,
            @Query("token") token: String
    ): ApiCall<StoreResponse>

    /**
     * Takes only a city id; no brand is sent, unlike getStores.
     */
    @MethodLabel("{locale}/stores/{city_id}")
    fun getBrandStoresInCity(
            @Path("locale") locale: String,
            @Path("city_id") cityId: String,
            @Query("token") token: String
    ): ApiCall<StoreList>

    /**
     * Keyed by position_id, not by product id, the same key used by getStoreCitiesForPositionId.
     */
    @MethodLabel("{locale}/shopping/product/stores/{city_id}/{position_id}")
    fun getStoresForProduct(
            @Path("locale") locale: String,
            @Path("city_id") cityId: String,
            @Path("position_id") positionId: String,
            @Query("token") token: String
    ): ApiCall<ProductStores>

    /**
     * Lists all store cities, with no product or position filter.
     */
    @MethodLabel("{locale}/stores/cities")
    fun getStoreCities(
            @Path("locale") locale: String,
            @Query("token") token: String
    ): ApiCall<CityList>

    /**
     * Cities for one position, as opposed to getStoreCities.
     */
    @MethodLabel("{locale}/shopping/product/cities/{position_id}")
    fun getStoreCitiesForPositionId(
            @Path("locale") locale: String,
            @Path("position_id") positionId: String,
            @Query("token") token: String
    ): ApiCall<CityList>

// FIN Section: Stores

}
