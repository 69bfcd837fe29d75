/*
 * Gson model of the cart response. Every field is nullable with a null default, so any key missing
 * from the JSON stays null and callers must null-check each part.
 */
package unnamed

import com.google.gson.annotations.SerializedName

data class CartEntity(
    @SerializedName("message")
    val message: DescriptionEntity? = null,
    @SerializedName("groups")
    val groups: List<CartSellerGroupEntity>? = null,
    @SerializedName("delivery_info")
    val deliveryInfo: DeliveryInfo? = null,
    @SerializedName("fulfill")
    val fulfill: Boolean? = null,
    @SerializedName("total")
    val total: TotalsInfo? = null,
    @SerializedName("recommended")
    val recommended: List<ProductEntity>? = null,
    @SerializedName("additional_items")
    val additionalItems: List<AdditionalItem>? = null,
)
