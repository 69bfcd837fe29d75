/*
 * Feeds Paging with product search results page by page, using 1-based page numbers as keys and
 * the server's last page number to decide when to stop.
 */
package unnamed

import androidx.paging.PagingSource
import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import androidx.paging.PagingState
import ua.callelix.intertop.data.network.api.SearchApi

class ProductSearchPagingSource(
    val api: SearchApi,
    val locale: String,
    val gender: String,
    val filters: LinkedHashMap<String, String>,
    val token: String
): PagingSource<Int, ProductEntity>() {
    override fun getRefreshKey(state: PagingState<Int, ProductEntity>): Int? {
        val anchorPosition = state.anchorPosition ?: return null
        val page = state.closestPageToPosition(anchorPosition)
        // The closest page's own key is one past its prevKey or one before its nextKey; for
        // example, prevKey 2 gives 3.
        page?.prevKey?.let {
            return it + 1
        }
        page?.nextKey?.let {
            return it - 1
        }
        return null
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, ProductEntity> {
        val nextKey = params.key ?: 1
        return try {
            val response = api.loadSearchProduct(locale, gender, filters, 5, 50, nextKey, token)
            val data = response.products ?: emptyList()

            val outMeta = response.pageData
            // Without page data the last page counts as 1, so paging ends after the current
            // request.
            val lastPage = outMeta?.lastPage ?: 1
            // For page 2 of 3 this gives prevKey 1 and nextKey 3, and page 3 then gets nextKey
            // null.
            LoadResult.Page(
                data = data,
                prevKey = if (nextKey == 1) null else nextKey - 1,
                nextKey = if (nextKey < lastPage) nextKey + 1 else null
            )
        } catch (t: Exception) {
            // Any exception becomes LoadResult.Error, which Paging passes on as its load state.
            LoadResult.Error(t)
        }
    }
}
