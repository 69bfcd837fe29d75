package unnamed

import androidx.paging.PagingSource
import androidx.paging.PagingState
import ua.callelix.intertop.data.network.api.OrdersApi

/**
 * Pages of the user's orders of one status, 20 a page, the pages counted from 1. [callback] hears
 * of every page that failed to load.
 */
class OrderPagingSource(
    private val api: OrdersApi,
    private val status: String,
    private val authToken: String,
    private val locale: String,
    private val callback: (OrdersStates) -> Unit,
) : PagingSource<Int, OrderBaseEntity>() {

    override fun getRefreshKey(state: PagingState<Int, OrderBaseEntity>): Int? {
        val anchor = state.anchorPosition ?: return null
        val page = state.closestPageToPosition(anchor) ?: return null
        return page.prevKey?.plus(1) ?: page.nextKey?.minus(1)
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, OrderBaseEntity> {
        val page = params.key ?: 1
        return try {
            val response = api.getOrdersListByStatus(locale, status, page, 20, authToken)
            // The server names the next page; without one this page is the last.
            LoadResult.Page(
                data = response.orders.orEmpty(),
                prevKey = if (page == 1) null else page - 1,
                nextKey = response.page?.nextPage
            )
        } catch (e: Exception) {
            Log2.log("Paging error: $e")
            callback(OrdersStates.OnErrorState((e as? ApiException)?.errorInfo?.message))
            LoadResult.Error(e)
        }
    }
}
