/*
 * Describes the account endpoints as a Retrofit interface: sign-up and login, phone registration
 * and phone login, profile reads and edits, interest lists, passwords, logout, device registration
 * and referral lookups. Every method returns a Retrofit Call, so nothing is sent until the caller
 * executes or enqueues it, and the reply is then decoded into the declared type. Every path starts
 * with a locale segment and is relative, so it resolves against the base URL of the Retrofit
 * instance. Reads pass the token as a query parameter, while most writes send a free-form map body
 * whose keys are not fixed here.
 */
package ua.callelix.intertop.data.network.api

import java.util.HashMap

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.HTTP
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import unnamed.AuthResponse
import unnamed.GenderCategories
import retrofit2.http.GET
import unnamed.ReferralCode
import unnamed.ReferrerInfo
import unnamed.ResponseItem
import unnamed.SuccessResponse
import unnamed.ClothingStyleList
import unnamed.SupposedGenderResponse

/**
 * Retrofit builds the implementation from these annotations at runtime. A Path parameter name that
 * matches no placeholder in its URL is rejected by Retrofit when the method is used, not by the
 * compiler, so renames must change both sides.
 */
interface AuthApi {
    @POST("{locale}/user/registration")
    fun pathSignUp(
        @Path("locale") locale: String,
        @Body body: HashMap<String, Any>
    ): Call<SuccessResponse>

    @POST("{locale}/user/login")
    fun pathSignIn(
        @Path("locale") locale: String,
        @Body body: HashMap<String, Any>
    ): Call<AuthResponse>

    @POST("{locale}/user/phone")
    fun setUserPhone(
        @Path("locale") locale: String,
        @Body body: HashMap<String, Any>
    ): Call<SuccessResponse>

    @POST("{locale}/user/registration/phone")
    fun registerPhone(
        @Path("locale") locale: String,
        @Body body: HashMap<String, Any>
    ): Call<SuccessResponse>

    /**
     * Shares its URL and verb with registerPhone. The two differ only in the type the reply is
     * decoded into: AuthResponse here, SuccessResponse there.
     */
    @POST("{locale}/user/registration/phone")
    fun registerPhoneConfirm(
        @Path("locale") locale: String,
        @Body body: HashMap<String, Any>
    ): Call<AuthResponse>

    @PATCH("{locale}/user/gender")
    fun pathPatchSupposedGender(
        @Path("locale") locale: String,
        @Body body: HashMap<String, String>
    ): Call<SupposedGenderResponse>

    @GET("{locale}/user")
    fun getUserData(
        @Path("locale") locale: String,
        @Query("token") token: String
    ): Call<ResponseItem>

    @PATCH("{locale}/user")
    fun updateUserData(
        @Path("locale") locale: String,
        @Body body: HashMap<String, Any>
    ): Call<SuccessResponse>

    @GET("{locale}/user/interests/clothing_styles")
    fun pathGetSupposedClothingStyles(
        @Path("locale") locale: String,
        @Query("token") token: String
    ): Call<ClothingStyleList>

    @PUT("{locale}/user/interests/clothing_styles")
    fun pathPutSupposedClothingStyles(
        @Path("locale") locale: String,
        @Body body: HashMap<String, Any>,
    ): Call<ClothingStyleList>

    @DELETE("{locale}/user/interests/clothing_styles")
    fun pathDeleteSupposedClothingStyles(
        @Path("locale") locale: String,
        @Query("token") token: String
    ): Call<SuccessResponse>

    @GET("{locale}/user/interests/gender_categories")
    fun pathGetOtherGenderCategories(
        @Path("locale") locale: String,
        @Query("token") token: String
    ): Call<GenderCategories>

    @PUT("{locale}/user/interests/gender_categories")
    fun pathPutOtherGenderCategories(
        @Path("locale") locale: String,
        @Body body: HashMap<String, Any>,
    ): Call<SuccessResponse>

    @DELETE("{locale}/user/interests/gender_categories")
    fun pathDeleteOtherGenderCategories(
        @Path("locale") locale: String,
        @Query("token") token: String
    ): Call<SuccessResponse>

    @POST("{locale}/user/login/phone")
    fun setLoginPhone(
        @Path("locale") locale: String,
        @Body body: HashMap<String, Any>
    ): Call<SuccessResponse>

    /**
     * Pairs with setLoginPhone the same way: both POST to one URL and differ only in the decoded
     * reply type.
     */
    @POST("{locale}/user/login/phone")
    fun confirmLoginPhoneCode(
        @Path("locale") locale: String,
        @Body body: HashMap<String, Any>
    ): Call<AuthResponse>

    /**
     * Uses the generic HTTP annotation because Retrofit rejects a Body parameter on its DELETE
     * annotation. Setting hasBody = true lets the map travel with the DELETE.
     */
    @HTTP(hasBody = true, method = "DELETE", path = "{locale}/user")
    fun deleteAccount(
        @Path("locale") locale: String,
        @Body body: HashMap<String, Any>
    ): Call<SuccessResponse>

    @POST("{locale}/user/password/restore")
    fun postRestorePassword(
        @Path("locale") locale: String,
        @Body body: HashMap<String, Any>
    ): Call<SuccessResponse>

    @PUT("{locale}/user/password")
    fun putPassword(
        @Path("locale") locale: String,
        @Body body: HashMap<String, Any>
    ): Call<AuthResponse>

    @PATCH("{locale}/user/password")
    fun changePassword(
        @Path("locale") locale: String,
        @Body body: HashMap<String, Any>
    ): Call<AuthResponse>

    @POST("{locale}/user/logout")
    fun postLogOut(
        @Path("locale") locale: String,
        @Body body: HashMap<String, Any>
    ): Call<SuccessResponse>

    /**
     * Returns Call<Unit>, so the reply body is discarded and the caller learns only the status.
     * The device_id value is placed in the URL and URL-encoded by Retrofit.
     */
    @PUT("{locale}/device/{device_id}")
    fun registerDevice(
        @Path("locale") locale: String,
        @Path("device_id") deviceId: String,
        @Body body: HashMap<String, Any>
    ): Call<Unit>

    /**
     * Both locale and userId are path segments and the token is a query. For example, userId "7"
     * gives {locale}/user/connect/7?token=….
     */
    @GET("{locale}/user/connect/{userId}")
    fun sendAuthUserData(
        @Path("locale") locale: String,
        @Path("userId") userId: String,
        @Query("token") token: String
    ): Call<AuthResponse>

    @GET("{locale}/referral/user/{referralCode}")
    fun sendReferrerCode(
        @Path("locale") locale: String,
        @Path("referralCode") referralCode: String,
        @Query("token") token: String
    ): Call<ReferralCode>

    @GET("{locale}/referral/info/{pageId}")
    fun getReferrerInfo(
        @Path("locale") locale: String,
        @Path("pageId") pageId: String,
        @Query("token") token: String,
    ): Call<ReferrerInfo>
}
