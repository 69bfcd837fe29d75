package ua.callelix.intertop.data.network.api

import unnamed.ApiCall
import retrofit2.http.GET as MethodLabel
import unnamed.Path
import unnamed.Query
import unnamed.SystemResponse

interface SystemApi {

    /**
     * preferredCountry is the only nullable argument; app_version and version are separate query
     * values.
     */
    @MethodLabel("{locale}/system")
    fun pathSystem(
            @Path("locale") locale: String,
            @Query("app_version") appVersion: String,
            @Query("os") os: String,
            @Query("version") version: String,
            @Query("preferred_country") preferredCountry: String?
    ): ApiCall<SystemResponse>
}
