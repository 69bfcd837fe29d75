package ua.callelix.intertop.data.network.api

import unnamed.ApiCall
import retrofit2.http.GET as MethodLabel
import unnamed.Path
import unnamed.PersonalFlow
import unnamed.Query

interface PersonalFlowApi {
    @MethodLabel("{locale}/personal/flow")
    fun getFlow(
        @Path("locale") locale: String,
        @Query("version") version: String,
        @Query("token") token: String
    ): ApiCall<PersonalFlow>

    /**
     * This overload of getFlow adds a part segment. It is suspend and returns PersonalFlow
     * directly instead of ApiCall.
     */
    @MethodLabel("{locale}/personal/flow/{part}")
    suspend fun getFlow(
        @Path("locale") locale: String,
        @Path("part") part: String,
        @Query("version") version: String,
        @Query("token") token: String
    ): PersonalFlow
}
