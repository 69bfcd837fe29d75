/*
 * Maps the signed-in user's profile JSON through Gson keys. Every field is nullable and defaults
 * to null, so a key missing from the reply leaves null instead of failing the parse.
 */
package unnamed

import com.google.gson.annotations.SerializedName

// Reply of AuthApi.getUserData: the signed-in user's profile. The attributes carry the names that
// UserRepository.updateUserData sends back.
data class ResponseItem(
    @SerializedName("user_id") val userId: String? = null,
    @SerializedName("solid_id") val solidId: String? = null,
    @SerializedName("attributes") val attributes: Attributes? = null
) {
    /**
     * Personal fields under the attributes key. Birthday and phone stay strings exactly as the
     * server sends them, with no parsing here.
     */
    data class Attributes(
        @SerializedName("gender") val gender: String? = null,
        @SerializedName("card_number") val cardNumber: String? = null,
        @SerializedName("bonus_status") val bonusStatus: String? = null,
        @SerializedName("first_name") val firstName: String? = null,
        @SerializedName("second_name") val secondName: String? = null,
        @SerializedName("last_name") val lastName: String? = null,
        @SerializedName("birthday") val birthday: String? = null,
        @SerializedName("phone") val phone: String? = null
    )
}
