package unnamed

import com.google.gson.annotations.SerializedName

// Reply of the CartApi calls that change the cart: the cart's change counter and item count.
data class CartResponse(
    @SerializedName("counter") val counter: String? = null,
    @SerializedName("quantity") val quantity: Int? = null
)
