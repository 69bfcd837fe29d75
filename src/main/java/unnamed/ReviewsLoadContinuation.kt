package unnamed

class ReviewsLoadContinuation(
    private val pagingSource: ReviewsPagingSource
) {
    /**
     * Passes null as the load argument and returns the result unchanged.
     */
    suspend fun invokeSuspend() = pagingSource.load(null)
}
