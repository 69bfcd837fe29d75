package unnamed

import com.google.gson.annotations.SerializedName

// One shop group of a seller in the cart, with its items.
data class CartGroupEntity(
    @SerializedName("items") val items: List<ProductEntity>? = null,
    @SerializedName("total") val total: TotalsInfo? = null
)
