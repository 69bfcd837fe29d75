package unnamed

import com.google.gson.annotations.SerializedName

// Reply of AuthApi.sendReferrerCode: the invitation's code accepted, with the coupon the invited
// user gets.
data class ReferralCode(
    @SerializedName("coupon") val coupon: String? = null
)
