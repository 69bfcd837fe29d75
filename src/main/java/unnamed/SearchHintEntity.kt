package unnamed

/**
 * query defaults to null, so a hint without that key still builds.
 */
data class SearchHintEntity(
        @field:JsonKey("query")
        val query: String? = null
)
