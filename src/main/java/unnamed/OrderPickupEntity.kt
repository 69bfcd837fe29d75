/*
 * Gson-mapped pickup order with id, expiry text, post service and product items, each nullable.
 */
package unnamed

import com.google.gson.annotations.SerializedName

data class OrderPickupEntity(
    @SerializedName("id")
    val id: String?,
    @SerializedName("expired")
    val expired: String?,
    @SerializedName("post_service")
    val postService: PostServiceEntity?,
    @SerializedName("items")
    val items: List<ProductEntity>?,
)
