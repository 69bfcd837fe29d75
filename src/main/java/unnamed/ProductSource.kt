package unnamed

import androidx.paging.PagingSource
import androidx.paging.PagingState
import ua.callelix.intertop.data.network.api.CommunicationApi

/**
 * Pages of the messages of one notification channel, 50 a page, the pages counted from 1.
 */
class ProductSource(
    private val api: CommunicationApi,
    private val channelId: String,
    private val locale: String,
    private val token: String,
) : PagingSource<Int, MessageItem>() {

    override fun getRefreshKey(state: PagingState<Int, MessageItem>): Int? {
        val anchor = state.anchorPosition ?: return null
        val page = state.closestPageToPosition(anchor) ?: return null
        return page.prevKey?.plus(1) ?: page.nextKey?.minus(1)
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, MessageItem> {
        val page = params.key ?: 1
        return try {
            val response = api.loadMessagesByChannel(locale, channelId, page, 50, token)
            // The server names the next page; without one this page is the last.
            LoadResult.Page(
                data = response.items,
                prevKey = if (page == 1) null else page - 1,
                nextKey = response.page?.nextPage
            )
        } catch (e: Exception) {
            Log2.log("Paging error: $e")
            LoadResult.Error(e)
        }
    }
}
