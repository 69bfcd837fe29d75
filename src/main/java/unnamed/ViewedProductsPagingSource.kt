/*
 * Pages the viewed-products list from the favorites API for Paging 3, 50 items per request,
 * sending the stored locale and token. A successful response becomes a page with neighbouring
 * keys. An error body becomes an error carrying the server message or the HTTP exception, and IO
 * or HTTP exceptions become error results.
 */
package unnamed

import androidx.paging.PagingSource
import androidx.paging.PagingSource.LoadResult
import androidx.paging.PagingState
import retrofit2.HttpException
import retrofit2.awaitResponse
import ua.callelix.intertop.data.network.api.FavoritesApi
import java.io.IOException

class ViewedProductsPagingSource(
    private val api: FavoritesApi,
    private val session: SystemSettingsStore
) : PagingSource<Int, ProductEntity>() {

    private val pageSize = 50

    override fun getRefreshKey(state: PagingState<Int, ProductEntity>): Int? {
        // Uses the closest page's previous key plus one, else its next key minus one. For example,
        // prevKey 2 gives 3, and a page with only nextKey 4 also gives 3.
        val anchor = state.anchorPosition ?: return null
        val page = state.closestPageToPosition(anchor)
        return page?.prevKey?.plus(1) ?: page?.nextKey?.minus(1)
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, ProductEntity> {
        val store = session
        // A null key means the first load, which starts at page 1.
        var page = params.key ?: 1
        return try {
            // A missing token is sent as an empty string.
            val innerCall = api.getViewedProducts(
                store.getLocale(),
                store.getToken() ?: "",
                page,
                pageSize
            )
            val response = innerCall.awaitResponse()
            if (response.raw().isSuccessful) {
                val responseData = response.body() as ProductList?
                val products = responseData?.products ?: emptyList()
                // The page after a server prevPage replaces the requested page in the key math. With page 1 and
                // nextPage 2, prevKey is null and nextKey is 2.
                page = responseData?.pageData?.prevPage?.plus(1) ?: page
                // When the server sends no nextPage, nextPage equals page, so nextKey becomes null
                // and paging stops. An empty product list also ends paging.
                val nextPage = responseData?.pageData?.nextPage ?: page
                LoadResult.Page(
                    data = products,
                    prevKey = if (page > 1) page - 1 else null,
                    nextKey = if (products.isNotEmpty() && page < nextPage) page + 1 else null
                )
            } else {
                // A non-empty server message takes precedence; a null or empty message falls back
                // to an HttpException for the response.
                val errorResponse =
                    BaseRepository.parseError(response.errorBody())
                var string = ""
                val message: String? = errorResponse?.errorInfo?.message
                if (message != null) {
                    string = message
                }
                LoadResult.Error(
                    if (string.length > 0) Throwable(string) else HttpException(response)
                )
            }
        } catch (e: IOException) {
            LoadResult.Error(e)
        } catch (e: HttpException) {
            LoadResult.Error(e)
        }
    }
}
