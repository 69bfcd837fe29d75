package unnamed

import com.google.gson.annotations.SerializedName

// One recipient's group of a pre-order: its orders, each with the products it holds, the kind of
// seller ("mti" for the shop's own), its totals and the payment types the seller offers.
data class RecipientGroup(
    @SerializedName("items") val items: List<Order>? = null
) {
    data class Order(
        @SerializedName("products") val products: List<ProductEntity>? = null,
        @SerializedName("type") val type: String? = null,
        @SerializedName("totals") val totals: TotalsInfo? = null,
        @SerializedName("payment") val payment: PaymentsArgs? = null
    )
}
