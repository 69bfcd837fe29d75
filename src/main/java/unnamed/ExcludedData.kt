package unnamed

import com.google.gson.annotations.SerializedName

// Items left out of a pre-order, with the reason shown above them.
data class ExcludedData(
    @SerializedName("title") val title: String? = null,
    @SerializedName("description") val description: String? = null,
    @SerializedName("items") val items: List<ProductEntity>? = null
)
