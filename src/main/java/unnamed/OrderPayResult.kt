package unnamed

import com.google.gson.annotations.SerializedName

// Result of an order payment: the page where the payment goes on.
data class OrderPayResult(
    @SerializedName("url") val url: String? = null
)
