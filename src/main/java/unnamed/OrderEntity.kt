package unnamed

import com.google.gson.annotations.SerializedName

/**
 * Reply of OrdersApi.getOrder: the order's status, its label (the order number as shown) and its
 * groups with their recipients; its id and totals.
 */
data class OrderEntity(
    @SerializedName("status") val status: String? = null,
    @SerializedName("label") val label: String? = null,
    @SerializedName("groups") val groups: List<RecipientCard>? = null,
    @SerializedName("id") val id: String? = null,
    @SerializedName("totals") val totals: TotalsInfo? = null
)
