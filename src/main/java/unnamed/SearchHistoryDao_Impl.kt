package unnamed

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass

/**
 * Data access for the `SearchHistory` table. The unique index on `query` makes a repeated search
 * replace its old row, so it moves to the top of getAll.
 */
class SearchHistoryDao_Impl(
    private val database: RoomDatabase
) : SearchHistoryDao {

    private val insertAdapter = object : EntityInsertAdapter<SearchHistoryEntity>() {
        // id 0 is bound as NULL, so the database gives the row a new id.
        override fun createQuery(): String =
            "INSERT OR REPLACE INTO `SearchHistory` (`id`,`query`) VALUES (nullif(?, 0),?)"

        override fun bind(statement: SQLiteStatement, entity: SearchHistoryEntity) {
            statement.bindLong(1, entity.id)
            statement.bindText(2, entity.query)
        }
    }

    override suspend fun getAll(): List<SearchHistoryEntity> {
        return performSuspending(database, true, false) { connection: SQLiteConnection ->
            val stmt = connection.prepare("SELECT * from SearchHistory ORDER BY id DESC")
            try {
                val idIndex = getColumnIndexOrThrow(stmt, "id")
                val queryIndex = getColumnIndexOrThrow(stmt, "query")
                val result = ArrayList<SearchHistoryEntity>()
                while (stmt.step()) {
                    result.add(SearchHistoryEntity(stmt.getLong(idIndex), stmt.getText(queryIndex)))
                }
                result
            } finally {
                stmt.close()
            }
        }
    }

    override suspend fun insert(entity: SearchHistoryEntity) {
        performSuspending(database, false, true) { insertAdapter.insert(it, entity) }
    }

    override suspend fun deleteAll() {
        performSuspending(database, false, true) { connection: SQLiteConnection ->
            val stmt = connection.prepare("DELETE from SearchHistory")
            try {
                stmt.step()
            } finally {
                stmt.close()
            }
        }
    }

    override suspend fun deleteById(id: Long) {
        performSuspending(database, false, true) { connection: SQLiteConnection ->
            val stmt = connection.prepare("DELETE FROM SearchHistory WHERE id = ?")
            try {
                stmt.bindLong(1, id)
                stmt.step()
            } finally {
                stmt.close()
            }
        }
    }

    companion object {
        /** No entity of this DAO needs a type converter. */
        fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
