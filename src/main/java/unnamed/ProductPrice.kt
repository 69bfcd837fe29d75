package unnamed

import com.google.gson.annotations.SerializedName

// Reply of the reserve and order calls of CheckOutApi; errors lists what the server refused. A
// placed order brings its id and, when it is paid online, the payment page.
data class ProductPrice(
    @SerializedName("errors") val errors: List<ErrorInfo>? = null,
    @SerializedName("order_id") val orderId: String? = null,
    @SerializedName("payment_url") val paymentUrl: String? = null
)
