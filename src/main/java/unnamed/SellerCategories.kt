/*
 * Pairs a nullable seller with a nullable category from JSON.
 */
package unnamed

import com.google.gson.annotations.SerializedName

data class SellerCategories(
    @SerializedName("seller")
    val seller: SellerEntity?,
    @SerializedName("category")
    val category: Category?
)
