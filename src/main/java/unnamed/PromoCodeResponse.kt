package unnamed

import com.google.gson.annotations.SerializedName

// Reply of the PromoCodeApi calls; callers read the promo codes through data().
data class PromoCodeResponse(
    @SerializedName("items") private val items: List<PaymentInfo>? = null
) {
    fun data() = items
}
