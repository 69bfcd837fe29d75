/*
 * Gson-mapped city group; id and description are private, so only label and the city items are
 * readable.
 */
package unnamed

import com.google.gson.annotations.SerializedName

data class CityGroupEntity(
    @SerializedName("id")
    private val id: String?,
    @SerializedName("label")
    val label: String?,
    @SerializedName("description")
    private val description: Description?,
    @SerializedName("items")
    val items: List<CityEntity>?
)
