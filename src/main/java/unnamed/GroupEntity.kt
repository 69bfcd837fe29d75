package unnamed

import com.google.gson.annotations.SerializedName

// One group of a placed order, as the purchase events read it: its products and the seller they
// come from (affiliation), how the group is paid and delivered, and its totals.
data class GroupEntity(
    @SerializedName("details") val details: Details? = null,
    @SerializedName("payment") val payment: Method? = null,
    @SerializedName("delivery") val delivery: Method? = null,
    @SerializedName("totals") val totals: TotalsInfo? = null
) {
    data class Details(
        @SerializedName("items") val items: List<ProductEntity>? = null,
        @SerializedName("affiliation") val affiliation: String? = null
    )

    // A payment or delivery method; delivery carries its price.
    data class Method(
        @SerializedName("id") val id: String? = null,
        @SerializedName("name") val name: String? = null,
        @SerializedName("price") val price: PriceEntity? = null
    )
}
