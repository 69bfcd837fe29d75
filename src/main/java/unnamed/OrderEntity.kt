package unnamed

import com.google.gson.annotations.SerializedName

/**
 * Reply of OrdersApi.getOrder: the order's status, its label (the order number as shown) and its
 * groups with their recipients; its id and totals; what the user can do with it (actions) and
 * the sellers of its goods.
 */
data class OrderEntity(
    @SerializedName("status") val status: String? = null,
    @SerializedName("label") val label: String? = null,
    @SerializedName("groups") val groups: List<RecipientCard>? = null,
    @SerializedName("id") val id: String? = null,
    @SerializedName("totals") val totals: TotalsInfo? = null,
    @SerializedName("actions") val actions: List<OrderActionEntity>? = null,
    @SerializedName("sellers") val sellers: List<SellerEntity>? = null
)
