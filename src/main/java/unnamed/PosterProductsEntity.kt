/*
 * Gson-mapped poster block. Each field is read from the JSON key of the same name and stays null
 * when that key is absent.
 */
package unnamed

import com.google.gson.annotations.SerializedName

public data class PosterProductsEntity(
    @SerializedName("id") val id: String?,
    @SerializedName("type") val type: String?,
    @SerializedName("label") val label: String?,
    @SerializedName("description") val description: Description?,
    @SerializedName("action") val action: ItemActionEntity?,
    @SerializedName("media") val media: BrandMedia?,
    @SerializedName("items") val items: List<ProductEntity>?
)
