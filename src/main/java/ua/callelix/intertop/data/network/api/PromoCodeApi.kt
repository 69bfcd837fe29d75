/*
 * Declares two suspending Retrofit calls that return promo codes: one for the user and one under
 * processing for a varieties_id. Each returns the parsed body or throws on a non-2xx response.
 */
package ua.callelix.intertop.data.network.api

import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import unnamed.PromoCodeResponse
interface PromoCodeApi {

    @GET("{locale}/user/promocodes")
    suspend fun loadPromoCodes(
            @Path("locale") locale: String,
            @Query("token") token: String
    ): PromoCodeResponse

    @GET("{locale}/processing/promocodes/{varieties_id}")
    suspend fun loadPromocodes(
            @Path("locale") locale: String,
            @Path("varieties_id") varietiesId: String,
            @Query("token") token: String
    ): PromoCodeResponse
}
