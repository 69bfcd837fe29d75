package unnamed

import androidx.paging.PagingSource

class ReviewsLoadContinuation(
    private val pagingSource: ReviewsPagingSource
) {
    /**
     * Loads with a null key, the source's initial load, and returns the result unchanged.
     */
    suspend fun invokeSuspend() = pagingSource.load(PagingSource.LoadParams.Refresh(null, 50, false))
}
