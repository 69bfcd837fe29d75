/*
 * Serves one wishlist tab's products as a Paging flow. The Pager asks its factory for a
 * ProductsSource, whose load fetches one numbered page from FavoritesApi and turns the outcome
 * into a Page with neighbour keys or into an Error. Page keys count from 1, and the server's last
 * page bounds the next key.
 */
package unnamed

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource
import androidx.paging.PagingState
import java.io.IOException
import kotlinx.coroutines.flow.Flow
import ua.callelix.intertop.data.network.api.FavoritesApi

/**
 * FavoritesApi's wishlist pages behind WishlistLocalDataSource. Pages are 1-based; locale and token
 * are read for each page, and a missing token is sent as "".
 */
class WishlistRepository(
    private val api: FavoritesApi,
    private val session: SystemSettingsStore
) : BaseRepository(), WishlistLocalDataSource {

    override fun getProducts(type: String): Flow<PagingData<ProductEntity>> =
        Pager(PagingConfig(pageSize = PAGE_SIZE, enablePlaceholders = false)) { ProductsSource(type) }.flow

    private inner class ProductsSource(private val type: String) : PagingSource<Int, ProductEntity>() {

        override fun getRefreshKey(state: PagingState<Int, ProductEntity>): Int? {
            val page = state.anchorPosition?.let { state.closestPageToPosition(it) } ?: return null
            // Example: an anchor in a page whose prevKey is 2 gives 3. On page 1 prevKey is null
            // and nextKey 2 gives 1. A lone page with both keys null gives null, and load then
            // starts at page 1.
            return page.prevKey?.plus(1) ?: page.nextKey?.minus(1)
        }

        override suspend fun load(params: LoadParams<Int>): LoadResult<Int, ProductEntity> {
            val page = params.key ?: 1
            val result = try {
                api.getProducts(session.locale, type, page, PAGE_SIZE, session.getToken().orEmpty())
                    .awaitResponse().handleResponse()
            } catch (e: IOException) {
                return LoadResult.Error(e)
            }
            // A failure is the server's ApiException; a missing page count means a single page.
            val list = result.getOrElse { return LoadResult.Error(it) }
            // Example: page 2 of 5 gives nextKey 3. With no page count, lastPage equals page and
            // nextKey is null.
            val lastPage = list?.pageData?.lastPage ?: page
            return LoadResult.Page(
                data = list?.products.orEmpty(),
                prevKey = if (page > 1) page - 1 else null,
                nextKey = if (page < lastPage) page + 1 else null
            )
        }
    }

    private companion object {
        const val PAGE_SIZE = 50
    }
}
