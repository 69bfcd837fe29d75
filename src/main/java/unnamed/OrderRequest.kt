package unnamed

import com.google.gson.annotations.SerializedName

/**
 * Body of CheckOutApi.sendOrder: the session token, each item's delivery, payment and promo code
 * choices (as in the pre-order) and the buyer's comment.
 */
data class OrderRequest(
    @SerializedName("token") var token: String? = null,
    @SerializedName("items") val items: List<PreOrderItemRequest>? = null,
    @SerializedName("comment") val comment: String? = null
)
