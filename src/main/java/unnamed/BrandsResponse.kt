package unnamed

import com.google.gson.annotations.SerializedName

// Reply of the brand list calls of SearchApi (GET search/dummy/{gender}) and ShoppingApi
// (GET brands): the brands.
data class BrandsResponse(
    @SerializedName("items")
    val items: List<BrandEntity>? = null
)
