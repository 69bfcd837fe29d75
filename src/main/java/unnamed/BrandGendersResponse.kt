package unnamed

import com.google.gson.annotations.SerializedName

// Reply of ShoppingApi.getBrandGenders (GET brands/{brand}/categories): the brand and its catalogue
// tree, one child per gender with that gender's categories.
data class BrandGendersResponse(
    @SerializedName("brand")
    val brand: BrandEntity? = null,
    @SerializedName("root_category")
    val rootCategory: Category? = null
)
