package unnamed

/**
 * Paging settings. Either placeholders or a non-zero prefetch distance is required.
 */
class PagingConfig(
    val pageSize: Int,
    /**
     * Defaults to [pageSize].
     */
    val prefetchDistance: Int = pageSize,
    val enablePlaceholders: Boolean = true
) {
    init {
        // With placeholders off and zero prefetch, nothing would ever request another page, so
        // construction fails.
        require(enablePlaceholders || prefetchDistance != 0) {
            "Placeholders and prefetch are the only ways to trigger loading of more data in " +
                    "PagingData, so either placeholders must be enabled, or prefetch distance " +
                    "must be > 0."
        }
    }
}
