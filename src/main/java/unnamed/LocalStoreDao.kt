package unnamed

interface LocalStoreDao {

    /**
     * Reads return flows or suspend; writes other than insertOrUpdate are plain blocking calls.
     */
    fun getAll(): ResultFlow<List<StoreEntity>>

    fun deleteById(id: Long)

    fun insert(entity: StoreEntity)

    suspend fun findById(id: String): StoreEntity?

    fun observeByQuery(query: String, args: LinkedHashMap<String, Any>): ResultFlow<Boolean?>

    suspend fun insertOrUpdate(key: String, value: String)

    fun clear()
}
