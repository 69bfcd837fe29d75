package ua.callelix.intertop.data.network.api

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import unnamed.PersonalFlow
interface PersonalFlowApi {
    @GET("{locale}/personal/flow")
    fun getFlow(
        @Path("locale") locale: String,
        @Query("version") version: String,
        @Query("token") token: String
    ): Call<PersonalFlow>

    /**
     * This overload of getFlow adds a part segment. It is suspend and returns PersonalFlow
     * directly instead of Call.
     */
    @GET("{locale}/personal/flow/{part}")
    suspend fun getFlow(
        @Path("locale") locale: String,
        @Path("part") part: String,
        @Query("version") version: String,
        @Query("token") token: String
    ): PersonalFlow
}
