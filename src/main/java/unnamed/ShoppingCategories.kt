package unnamed

import com.google.gson.annotations.SerializedName

/**
 * Represents a collection of shopping categories
 * @property items List<Category>
 */
data class ShoppingCategories(
    @SerializedName("items")
    val items: List<Category>? = null
)
