package unnamed

import ua.callelix.intertop.data.network.api.SearchApi

class SearchDataSourceImpl(
    val searchApi: SearchApi,
    val session: SystemSettingsStore,
    val repository: BatchBuffer,
) : BaseRepository(), LocalStoreDao {
    override fun deleteById(id: Long) {
        repository.setTimeout(id)
    }

    override fun getAll(): Source<List<SuggestEntity>?> {
        return repository.getHolder()
    }

    /**
     * Brand lookup asks for at most 5 results.
     */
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
        filters: LinkedHashMap<String, Any?>
    ): Source<*> {
        val config = iq4(50, 0, 0, 58)
        // Locale and token are read once here, so a later change in settings only takes effect on
        // the next call.
        val pagingSource = ProductSearchPagingSource(
            searchApi,
            session.getLocale(),
            query,
            filters,
            session.getToken().orEmpty()
        )
        return lp4(gq4({ pagingSource }, null), config).e
    }

    override fun insert(item: SuggestEntity) {
        // The buffer decides when to flush; items may not be written until it is full.
        repository.addAndFlushIfFull(item)
    }

    override fun clear() {
        repository.clear()
    }
}
