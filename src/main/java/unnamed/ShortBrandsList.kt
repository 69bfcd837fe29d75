/*
 * Gson maps the "items" JSON array to the brand list; the list is null when the array is absent.
 */
package unnamed

import com.google.gson.annotations.SerializedName

data class ShortBrandsList(
	@SerializedName("items")
	val items: List<BrandEntity>? = null,
)
