/*
 * Declares the single system request, which sends the locale, app version, OS and version to the
 * server without a token.
 */
package ua.callelix.intertop.data.network.api

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import unnamed.SystemResponse

interface SystemApi {

    /**
     * When preferredCountry is null, Retrofit leaves that query parameter out of the URL.
     */
    @GET("{locale}/system")
    fun pathSystem(
            @Path("locale") locale: String,
            @Query("app_version") appVersion: String,
            @Query("os") os: String,
            @Query("version") version: String,
            @Query("preferred_country") preferredCountry: String?
    ): Call<SystemResponse>
}
