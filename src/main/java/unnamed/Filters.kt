package unnamed

/**
 * Each list is nullable, so readers must handle null as well as empty.
 */
data class Filters(
    @SerializedName("sorting")
    val sorting: List<Filter>? = emptyList(),
    @SerializedName("settings")
    val settings: List<Filter>? = emptyList(),
    @SerializedName("filters")
    val filters: List<Filter>? = emptyList()
)
