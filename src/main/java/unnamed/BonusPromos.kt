package unnamed

import com.google.gson.annotations.SerializedName

// Reply of BonusApi.loadBonusPromos: the loyalty programme's sections (mystery boxes, coupons,
// challenges, discounts, promo codes), each with its promos.
data class BonusPromos(
    @SerializedName("items") val items: List<LoyaltyListEntity>? = null
)
