/*
 * Describes an order read from JSON by Gson, with each property bound to the snake_case key in its
 * SerializedName annotation.
 */
package unnamed

import com.google.gson.annotations.SerializedName

/**
 * Every property defaults to null, so any key absent from the JSON leaves its property null.
 */
data class OrderBaseEntity(
    @SerializedName("status")
    val status: OrderStatus? = null,
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("payment_state")
    val paymentState: String? = null,
    @SerializedName("placed")
    val placed: String? = null,
    @SerializedName("label")
    val label: String? = null,
    @SerializedName("description")
    val description: String? = null,
    @SerializedName("items")
    val items: List<ProductEntity>? = null,
    @SerializedName("items_quantity")
    val itemsQuantity: Int? = null,
    @SerializedName("total")
    val total: TotalPrices? = null,
    @SerializedName("link")
    val link: String? = null
)
