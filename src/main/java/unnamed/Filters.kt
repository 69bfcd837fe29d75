/*
 * Nullable lists, empty by default, for the sorting, settings and filters entries under their JSON
 * keys.
 */
package unnamed

import com.google.gson.annotations.SerializedName

data class Filters(
    @SerializedName("sorting")
    val sorting: List<FilterEntity>? = emptyList(),
    @SerializedName("settings")
    val settings: List<FilterEntity>? = emptyList(),
    @SerializedName("filters")
    val filters: List<FilterEntity>? = emptyList()
)
