/*
 * Gson-mapped seller with its cart groups and totals; every field may be null.
 */
package unnamed

import com.google.gson.annotations.SerializedName

data class CartSellerGroupEntity(
    @SerializedName("seller")
    val seller: SellerEntity?,
    @SerializedName("groups")
    val groups: MutableList<CartGroupEntity>?,
    @SerializedName("total")
    val total: TotalsInfo?
)
