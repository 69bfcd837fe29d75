package unnamed

import com.google.gson.annotations.SerializedName

// Reply of AuthApi.getUserData: the signed-in user's profile.
data class ResponseItem(
    @SerializedName("user_id") val userId: String? = null,
    @SerializedName("solid_id") val solidId: String? = null,
    @SerializedName("attributes") val attributes: Attributes? = null
) {
    data class Attributes(
        @SerializedName("gender") val gender: String? = null,
        @SerializedName("card_number") val cardNumber: String? = null,
        @SerializedName("bonus_status") val bonusStatus: String? = null
    )
}
