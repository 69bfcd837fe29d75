package unnamed

import com.google.gson.annotations.SerializedName

/** Reply of FavoritesApi.getCategories: the categories of the user's interests. */
data class CategoryList(
    @SerializedName("items") val items: List<FavoriteItem>? = null
)

/** A category of the user's interests: its name, a line about it and its picture. */
data class FavoriteItem(
    @SerializedName("id") val id: String? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("description") val description: String? = null,
    @SerializedName("image") val image: BrandMedia? = null
)
