package unnamed

import com.google.gson.annotations.SerializedName

// Reply of OrdersApi.getOrder: one order with its totals.
data class OrderEntity(
    @SerializedName("id") val id: String? = null,
    @SerializedName("totals") val totals: TotalsInfo? = null
)
