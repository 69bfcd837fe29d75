package unnamed

import androidx.paging.PagingData
import kotlinx.coroutines.flow.Flow

interface LocalStoreDao {

    /**
     * The search history (getAll, deleteById, insert, clear) suspends on the database; the remote
     * lookups give a Result, and observeByQuery a flow of product pages.
     */
    suspend fun getAll(): List<SearchHistoryEntity>

    suspend fun deleteById(id: Long)

    suspend fun insert(entity: SearchHistoryEntity)

    suspend fun findById(id: String): kotlin.Result<BrandsResponse?>

    fun observeByQuery(query: String, args: LinkedHashMap<String, String>): Flow<PagingData<ProductEntity>>

    suspend fun insertOrUpdate(key: String, value: String): kotlin.Result<SearchHints?>

    suspend fun clear()
}
