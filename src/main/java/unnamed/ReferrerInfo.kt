package unnamed

import com.google.gson.annotations.SerializedName

// Reply of AuthApi.getReferrerInfo: the referral page ("barker" for the one who invites,
// "recipient" for the invited) with its text to share, the user's name and the bonus an
// invitation brings.
data class ReferrerInfo(
    @SerializedName("title") val title: String? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("bonus") val bonus: Int? = null
)
