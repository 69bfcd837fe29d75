package unnamed

/** Re-enters PageFetcher.generateNewPagingSource with no previous paging source. */
class GenerateNewPagingSourceContinuation(val pageFetcher: PageFetcher<Any, Any>) {
    /**
     * The result is untyped, so callers cast it to the type they expect.
     */
    suspend fun generate(): Any? = pageFetcher.generateNewPagingSource(null)
}
