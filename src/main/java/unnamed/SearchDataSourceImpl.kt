/*
 * Joins search history kept in a local DAO with remote search calls: history methods pass straight
 * to SearchHistoryDao, while the remote ones read the locale and token from SystemSettingsStore on
 * each call and pass the awaited response through handleResponse. A missing token is sent as an
 * empty string.
 */
package unnamed

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import kotlinx.coroutines.flow.Flow
import ua.callelix.intertop.data.network.api.SearchApi

class SearchDataSourceImpl(
    val searchApi: SearchApi,
    val session: SystemSettingsStore,
    val repository: SearchHistoryDao,
) : BaseRepository(), LocalStoreDao {
    override suspend fun deleteById(id: Long) {
        repository.deleteById(id)
    }

    override suspend fun getAll(): List<SearchHistoryEntity> {
        return repository.getAll()
    }

    override suspend fun findById(id: String) = handleResponse(
        searchApi.loadBrands(
            session.getLocale(),
            id,
            5,
            session.getToken().orEmpty()
        ).awaitResponse()
    )

    override suspend fun insertOrUpdate(query: String, filters: String) = handleResponse(
        searchApi.loadSearchHints(
            session.getLocale(),
            query,
            filters,
            session.getToken().orEmpty()
        ).awaitResponse()
    )

    override fun observeByQuery(
        query: String,
        filters: LinkedHashMap<String, String>
    ): Flow<PagingData<ProductEntity>> {
        val config = PagingConfig(pageSize = 50)
        // Locale and token are read once here, so every page from this Pager, including sources
        // rebuilt on refresh, uses the values current when the flow was made; each refresh gets a
        // new ProductSearchPagingSource from the lambda.
        val locale = session.getLocale()
        val token = session.getToken().orEmpty()
        val pagingSource = {
            ProductSearchPagingSource(
                searchApi,
                locale,
                query,
                filters,
                token
            )
        }
        return Pager(config, pagingSourceFactory = pagingSource).flow
    }

    override suspend fun insert(item: SearchHistoryEntity) {
        repository.insert(item)
    }

    override suspend fun clear() {
        repository.deleteAll()
    }
}
