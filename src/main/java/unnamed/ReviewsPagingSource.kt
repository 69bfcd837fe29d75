/*
 * Pages a seller's reviews from SellerApi for the Paging library, 50 per request, using 1-based
 * page numbers as keys. load fetches the requested page with the fixed locale, filters and token,
 * hands any page-1 response to onFirstPage, and derives neighbour keys from the response's
 * lastPage, while getRefreshKey picks the page nearest the anchor to restart from.
 */
package unnamed

import androidx.paging.PagingSource
import androidx.paging.PagingState
import ua.callelix.intertop.data.network.api.SellerApi

class ReviewsPagingSource(
    private val sellerApi: SellerApi,
    private val sellerId: String,
    private val queryParams: Map<String, String>,
    private val locale: String,
    private val token: String,
    private val onFirstPage: (SellerReviewsResponse) -> Unit,
) : PagingSource<Int, Review>() {

    /**
     * Recovers the anchor page's own number from a neighbour key: prevKey 2 gives 3, and with no
     * prevKey a nextKey of 4 gives 3.
     */
    override fun getRefreshKey(state: PagingState<Int, Review>): Int? {
        val anchor = state.anchorPosition ?: return null
        val page = state.closestPageToPosition(anchor) ?: return null

        return page.prevKey?.plus(1) ?: page.nextKey?.minus(1)
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Review> {
        val page = params.key ?: 1

        return try {
            val response = sellerApi.loadReviewsBySeller(
                locale = locale,
                sellerId = sellerId,
                page = page,
                limit = 50,
                filters = queryParams,
                token = token
            )

            // This runs on every load of page 1, so a refresh that restarts at page 1 calls
            // onFirstPage again.
            if (page == 1) {
                onFirstPage(response)
            }

            val data = response.reviews
            val pagination = response.pagination

            // With no pagination the result counts as one page, so nextKey is null and paging
            // stops; page 3 of 5 gets keys 2 and 4.
            val lastPage = pagination?.lastPage ?: 1

            LoadResult.Page(
                data = data,
                prevKey = if (page == 1) null else page - 1,
                nextKey = if (page < lastPage) page + 1 else null
            )
        } catch (e: Exception) {
            // Any exception is logged and returned as LoadResult.Error instead of being rethrown.
            Log2.log("Paging error: $e")
            LoadResult.Error(e)
        }
    }
}
