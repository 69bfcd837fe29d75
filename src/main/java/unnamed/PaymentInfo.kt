package unnamed

import com.google.gson.annotations.SerializedName

// One promo code, of the user or of a promotion; choosing it hands the code to the checkout.
data class PaymentInfo(
    @SerializedName("promocode") val promoCode: String? = null
)
