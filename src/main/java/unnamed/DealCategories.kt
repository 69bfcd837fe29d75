package unnamed

import com.google.gson.annotations.SerializedName

// Reply of the deal calls of ShoppingApi: the deal, its genders (GET {path}/catalog/categories) and
// per gender its categories (GET deals/{dealId}/{category}/{gender}).
data class DealCategories(
    @SerializedName("deal")
    val deal: DealEntity? = null,
    @SerializedName("category")
    val category: DealCategory? = null
) {
    data class DealCategory(
        @SerializedName("genders")
        val genders: List<GenderEntity>? = null,
        @SerializedName("items")
        val items: List<GenderItems>? = null
    )

    /** The categories of the deal for one gender. */
    data class GenderItems(
        @SerializedName("gender")
        val gender: String? = null,
        @SerializedName("items")
        val items: List<Category>? = null
    )
}
