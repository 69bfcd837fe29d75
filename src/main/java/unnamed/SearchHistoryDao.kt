package unnamed

/**
 * Access to the `SearchHistory` table of EncryptedIntertopDatabase: the queries a user searched
 * for, newest first.
 */
interface SearchHistoryDao {

    suspend fun getAll(): List<SearchHistoryEntity>

    suspend fun insert(entity: SearchHistoryEntity)

    suspend fun deleteAll()

    suspend fun deleteById(id: Long)
}
