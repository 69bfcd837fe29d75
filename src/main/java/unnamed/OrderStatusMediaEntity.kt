/*
 * Gson model whose nullable icon is read from the JSON key "icon".
 */
package unnamed

import com.google.gson.annotations.SerializedName

data class OrderStatusMediaEntity(
    @field:SerializedName("icon") val icon: BrandImage?,
)
