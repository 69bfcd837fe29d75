package unnamed

import androidx.paging.PagingSource
import androidx.paging.PagingState
import retrofit2.awaitResponse

/**
 * The pages of a listing: GET {sectionType}/products/{path} with the listing's filter params,
 * 1-based pages of [pageSize]. Each reply is also handed to [onPage].
 */
class ProductListPagingSource(
    val repository: ProductRepository,
    val sectionType: String,
    val path: String,
    val params: Map<String, String>,
    val pageSize: Int,
    val onPage: (page: Int, list: ProductList) -> Unit
) : PagingSource<Int, ProductEntity>() {

    override fun getRefreshKey(state: PagingState<Int, ProductEntity>): Int? {
        val anchorPosition = state.anchorPosition ?: return null
        val page = state.closestPageToPosition(anchorPosition)
        return page?.prevKey?.plus(1) ?: page?.nextKey?.minus(1)
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, ProductEntity> {
        val page = params.key ?: 1
        return try {
            val response = repository.fetchProductList(sectionType, path, pageSize.toString(), this.params, page.toString())
                .awaitResponse()
            val list = repository.handleResponse(response).getOrThrow()
            list?.let { onPage(page, it) }
            // Without paging data the reply is the only page.
            val lastPage = list?.pageData?.lastPage ?: page
            LoadResult.Page(
                data = list?.products.orEmpty(),
                prevKey = if (page == 1) null else page - 1,
                nextKey = if (page < lastPage) page + 1 else null
            )
        } catch (t: Exception) {
            LoadResult.Error(t)
        }
    }
}
