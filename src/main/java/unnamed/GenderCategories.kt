/*
 * Gson model for the JSON "items" list of gender entries; null when missing.
 */
package unnamed

import com.google.gson.annotations.SerializedName

data class GenderCategories(
    @field:SerializedName("items") val categories: List<GenderEntity>? = null
)
