package unnamed

import com.google.gson.annotations.SerializedName

/**
 * Status of an order: its id, which the orders list path takes, and the text shown for it. The
 * orders screen names the status whose list it shows OrdersState.
 */
data class OrderStatus(
    @SerializedName("id") val id: String? = null,
    @SerializedName("text") val text: String? = null
) {
    companion object {
        /** No status yet: the screen's state until the statuses arrive. */
        @JvmField
        val UNKNOWN = OrderStatus()
    }
}
