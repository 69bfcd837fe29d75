/*
 * Declares the bonus card endpoints: fetching or creating the finance card, its history and
 * promos, buying a promo and unlocking a challenge. The two card calls return Call objects that
 * must be executed. The others are suspend functions that throw on a failed response rather than
 * returning it.
 */
package ua.callelix.intertop.data.network.api

import java.util.HashMap

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import unnamed.Account
import unnamed.BonusHistory
import unnamed.BonusPromos
import unnamed.BuyPromos
import retrofit2.http.GET
import unnamed.SuccessResponse

interface BonusApi {

    @GET("{locale}/user/finance/card")
    fun getUserFinanceCard(
        @Path("locale") locale: String,
        @Query("token") token: String,
    ): Call<Account>

    @POST("{locale}/user/finance/card/create")
    fun createUserBonusCard(
        @Path("locale") locale: String,
        @Body body: HashMap<String, Any>,
    ): Call<Account>

    /**
     * Suspend methods here return the decoded body directly, while the others return an Call
     * that the caller must run.
     */
    @GET("{locale}/user/finance/card/history")
    suspend fun loadBonusHistory(
        @Path("locale") locale: String,
        @Query("token") token: String
    ): BonusHistory

    @GET("{locale}/user/finance/card/promos")
    suspend fun loadBonusPromos(
        @Path("locale") locale: String,
        @Query("token") token: String
    ): BonusPromos

    /**
     * Declares no body parameter, so every input travels in the URL: promo_id in the path and the
     * token in the query.
     */
    @POST("{locale}/user/finance/card/promos/{promo_id}/buy")
    suspend fun buyPromo(
        @Path("locale") locale: String,
        @Path("promo_id") promoId: String,
        @Query("token") token: String
    ): BuyPromos

    /**
     * Reuses the promo_id placeholder name, but under the challenge path, so the id passed here
     * goes to a different resource than in buyPromo.
     */
    @POST("{locale}/user/finance/card/challenge/{promo_id}/unlock")
    suspend fun unlockChallenge(
        @Path("locale") locale: String,
        @Path("promo_id") promoId: String,
        @Query("token") token: String
    ): SuccessResponse

}
