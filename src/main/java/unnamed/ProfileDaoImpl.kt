/*
 * Room data access for the Profile table. An insert adapter writes rows with INSERT OR REPLACE,
 * and an update adapter rewrites a row matched by its id. Queries read the first row, either once
 * on the calling thread or as LiveData that reruns when Profile changes. Every read maps columns
 * by position, so the table's column order must match the ProfileEntity constructor arguments.
 * Some reads join User to pick only a profile linked to a user. Writes suspend, while most reads
 * block.
 */
package unnamed

import androidx.lifecycle.LiveData
import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performBlocking
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass

class ProfileDaoImpl(
    private val database: RoomDatabase
) : ProfileDao {
    /**
     * Binds an entity to the 12 placeholders in the order of the column list, so a row clashing
     * with an existing key is replaced rather than rejected.
     */
    private val insertAdapter = object: EntityInsertAdapter<ProfileEntity>() {
        override fun createQuery(): String {
            return "INSERT OR REPLACE INTO `Profile` (`id`,`user_id`,`login`,`first_name`,`second_name`,`last_name`,`gender`,`birthday`,`photoTimestamp`,`photoPath`,`phone`,`authorize_user`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)"
        }
        override fun bind(statement: SQLiteStatement, value: ProfileEntity) {
            // id is bound with no null check. Every other field binds SQL NULL when it is absent.
            statement.bindText(1, value.id)
            if (value.userId == null) {
                statement.bindNull(2)
            } else {
                statement.bindText(2, value.userId!!)
            }
            if (value.login == null) {
                statement.bindNull(3)
            } else {
                statement.bindText(3, value.login!!)
            }
            if (value.firstName == null) {
                statement.bindNull(4)
            } else {
                statement.bindText(4, value.firstName!!)
            }
            if (value.secondName == null) {
                statement.bindNull(5)
            } else {
                statement.bindText(5, value.secondName!!)
            }
            if (value.lastName == null) {
                statement.bindNull(6)
            } else {
                statement.bindText(6, value.lastName!!)
            }
            if (value.gender == null) {
                statement.bindNull(7)
            } else {
                statement.bindText(7, value.gender!!)
            }
            if (value.birthday == null) {
                statement.bindNull(8)
            } else {
                statement.bindText(8, value.birthday!!)
            }
            if (value.photoTimestamp == null) {
                statement.bindNull(9)
            } else {
                // photoTimestamp and the flag below are the only fields bound as 64-bit integers.
                statement.bindLong(9, value.photoTimestamp!!)
            }
            if (value.photoPath == null) {
                statement.bindNull(10)
            } else {
                statement.bindText(10, value.photoPath)
            }
            if (value.phone == null) {
                statement.bindNull(11)
            } else {
                statement.bindText(11, value.phone!!)
            }
            // SQLite has no boolean type, so the flag is stored as 1 for true, 0 for false and
            // NULL when unknown. Reads turn any non-zero value back into true.
            val tmp: Int? = value.authorizedUser?.let { if (it) 1 else 0 }
            if (tmp == null) {
                statement.bindNull(12)
            } else {
                statement.bindLong(12, tmp.toLong())
            }
        }
    }

    init {
        // The delete adapter is created but not kept.
        ProfileDeleteAdapter()
    }

    /**
     * Sets every column, including id, from the entity and finds the row by that same id, so this
     * path cannot change a row's key.
     */
    private val updateAdapter = object: EntityDeleteOrUpdateAdapter<ProfileEntity>() {
        override fun createQuery(): String {
            return "UPDATE OR ABORT `Profile` SET `id` = ?,`user_id` = ?,`login` = ?,`first_name` = ?,`second_name` = ?,`last_name` = ?,`gender` = ?,`birthday` = ?,`photoTimestamp` = ?,`photoPath` = ?,`phone` = ?,`authorize_user` = ? WHERE `id` = ?"
        }
        override fun bind(statement: SQLiteStatement, value: ProfileEntity) {
            statement.bindText(1, value.id)
            if (value.userId == null) {
                statement.bindNull(2)
            } else {
                statement.bindText(2, value.userId!!)
            }
            if (value.login == null) {
                statement.bindNull(3)
            } else {
                statement.bindText(3, value.login!!)
            }
            if (value.firstName == null) {
                statement.bindNull(4)
            } else {
                statement.bindText(4, value.firstName!!)
            }
            if (value.secondName == null) {
                statement.bindNull(5)
            } else {
                statement.bindText(5, value.secondName!!)
            }
            if (value.lastName == null) {
                statement.bindNull(6)
            } else {
                statement.bindText(6, value.lastName!!)
            }
            if (value.gender == null) {
                statement.bindNull(7)
            } else {
                statement.bindText(7, value.gender!!)
            }
            if (value.birthday == null) {
                statement.bindNull(8)
            } else {
                statement.bindText(8, value.birthday!!)
            }
            if (value.photoTimestamp == null) {
                statement.bindNull(9)
            } else {
                statement.bindLong(9, value.photoTimestamp!!)
            }
            if (value.photoPath == null) {
                statement.bindNull(10)
            } else {
                statement.bindText(10, value.photoPath)
            }
            if (value.phone == null) {
                statement.bindNull(11)
            } else {
                statement.bindText(11, value.phone!!)
            }
            val tmp: Int? = value.authorizedUser?.let { if (it) 1 else 0 }
            if (tmp == null) {
                statement.bindNull(12)
            } else {
                statement.bindLong(12, tmp.toLong())
            }
            // Placeholder 13 belongs to the WHERE clause and receives the same id as placeholder
            // 1.
            statement.bindText(13, value.id)
        }
    }

    /**
     * Binds only the entity's id, so any other field values are ignored when deleting.
     */
    private class ProfileDeleteAdapter : EntityDeleteOrUpdateAdapter<ProfileEntity>() {
        override fun createQuery(): String {
            return "DELETE FROM `Profile` WHERE `id` = ?"
        }

        override fun bind(statement: SQLiteStatement, value: ProfileEntity) {
            statement.bindText(1, value.id)
        }
    }

    /**
     * Writes pass (false, true) to performSuspending and reads pass (true, false) to performBlocking. Keep that pairing
     * in new methods.
     */
    override suspend fun insertProfile(profile: ProfileEntity) {
        // The flags mean not read-only and inside a transaction, so the insert commits or rolls
        // back as a whole.
        performSuspending(database, false, true) { insertAdapter.insert(it, profile) }

    }

    override suspend fun updateProfile(profile: ProfileEntity) {
        // An entity whose id is not in the table changes no row, and UPDATE OR ABORT raises no
        // error for that.
        performSuspending(database, false, true) { updateAdapter.handle(it, profile) }

    }

    /**
     * Returns the first row Profile yields, or null when the table is empty. With no ORDER BY,
     * SQLite decides which row comes first.
     */
    override fun getProfile(): ProfileEntity? {
        // The (true, false) flags ask for a read-only connection outside a transaction, and the
        // call blocks the current thread until the row is mapped.
        return performBlocking(database, true, false) { connection: SQLiteConnection ->
            val stmt = connection.prepare("SELECT * FROM Profile LIMIT 1")
            try {
                if (stmt.step()) {
                    // Reads indexes 0 to 11 in the insert's column order. Index 0 is id, read with
                    // no null check. Index 8 is photoTimestamp, read as Long. Index 11 is the
                    // flag, turned back into a Boolean.
                    ProfileEntity(
                        stmt.getText(0),
                        if (stmt.isNull(1)) null else stmt.getText(1),
                        if (stmt.isNull(2)) null else stmt.getText(2),
                        if (stmt.isNull(3)) null else stmt.getText(3),
                        if (stmt.isNull(4)) null else stmt.getText(4),
                        if (stmt.isNull(5)) null else stmt.getText(5),
                        if (stmt.isNull(6)) null else stmt.getText(6),
                        if (stmt.isNull(7)) null else stmt.getText(7),
                        if (stmt.isNull(8)) null else stmt.getLong(8),
                        if (stmt.isNull(9)) null else stmt.getText(9),
                        if (stmt.isNull(10)) null else stmt.getText(10),
                        if (stmt.isNull(11)) null else stmt.getLong(11).toInt() != 0,
                    )
                } else {
                    null
                }
            } finally {
                // Closing in finally releases the statement even when reading a column throws.
                stmt.close()
            }
        }

    }

    /**
     * The LiveData reruns this query each time the invalidation tracker reports a change to
     * Profile while the LiveData is active. The false argument runs the query outside a
     * transaction.
     */
    override fun observeProfile(): LiveData<ProfileEntity?> {
        val tracker = database.invalidationTracker
        val tableNames = arrayOf("Profile")
        return tracker.createLiveData(tableNames, false) { connection: SQLiteConnection ->
            val stmt = connection.prepare("SELECT * FROM Profile LIMIT 1")
            try {
                if (stmt.step()) {
                    ProfileEntity(
                        stmt.getText(0),
                        if (stmt.isNull(1)) null else stmt.getText(1),
                        if (stmt.isNull(2)) null else stmt.getText(2),
                        if (stmt.isNull(3)) null else stmt.getText(3),
                        if (stmt.isNull(4)) null else stmt.getText(4),
                        if (stmt.isNull(5)) null else stmt.getText(5),
                        if (stmt.isNull(6)) null else stmt.getText(6),
                        if (stmt.isNull(7)) null else stmt.getText(7),
                        if (stmt.isNull(8)) null else stmt.getLong(8),
                        if (stmt.isNull(9)) null else stmt.getText(9),
                        if (stmt.isNull(10)) null else stmt.getText(10),
                        if (stmt.isNull(11)) null else stmt.getLong(11).toInt() != 0,
                    )
                } else {
                    null
                }
            } finally {
                stmt.close()
            }
        }
    }

    /**
     * EXISTS always yields exactly one row holding 1 or 0, so the answer comes from that value and
     * the false branch only covers a missing row.
     */
    override fun hasProfile(): Boolean {
        return performBlocking(database, true, false) { connection: SQLiteConnection ->
            val stmt = connection.prepare("SELECT EXISTS(SELECT 1 FROM Profile LIMIT 1)")
            try {
                if (stmt.step()) stmt.getLong(0) != 0L else false
            } finally {
                stmt.close()
            }
        }
    }

    /**
     * Unlike getProfile, a row qualifies only if its user_id matches some User id. A NULL user_id
     * never matches in the join, so such a row gives null here.
     */
    override fun getActiveProfile(): ProfileEntity? {
        return performBlocking(database, true, false) { connection: SQLiteConnection ->
            val stmt = connection.prepare("SELECT p.* FROM Profile p INNER JOIN User u ON p.user_id = u.id LIMIT 1")
            try {
                if (stmt.step()) {
                    ProfileEntity(
                        stmt.getText(0),
                        if (stmt.isNull(1)) null else stmt.getText(1),
                        if (stmt.isNull(2)) null else stmt.getText(2),
                        if (stmt.isNull(3)) null else stmt.getText(3),
                        if (stmt.isNull(4)) null else stmt.getText(4),
                        if (stmt.isNull(5)) null else stmt.getText(5),
                        if (stmt.isNull(6)) null else stmt.getText(6),
                        if (stmt.isNull(7)) null else stmt.getText(7),
                        if (stmt.isNull(8)) null else stmt.getLong(8),
                        if (stmt.isNull(9)) null else stmt.getText(9),
                        if (stmt.isNull(10)) null else stmt.getText(10),
                        if (stmt.isNull(11)) null else stmt.getLong(11).toInt() != 0,
                    )
                } else {
                    null
                }
            } finally {
                stmt.close()
            }
        }

    }

    /**
     * Uses the same join as getActiveProfile but reads only the login column of the first linked
     * profile.
     */
    override fun getCurrentLogin(): String {
        return performBlocking(database, true, false) { connection: SQLiteConnection ->
            val stmt = connection.prepare("SELECT p.login FROM Profile p INNER JOIN User u ON p.user_id = u.id LIMIT 1")
            try {
                stmt.step()
                stmt.getText(0)
            } finally {
                stmt.close()
            }
        }

    }

    /**
     * Deletes every Profile row inside a write transaction. One step is enough because DELETE
     * returns no rows.
     */
    override fun clearAll() {
        performBlocking(database, false, true) { _connection: SQLiteConnection ->
            val _sql: String = "DELETE FROM Profile"
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                _stmt.step()
                val _result: Unit = Unit
                return@performBlocking _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Reads the login of the first Profile row without the User join, so a profile with no linked
     * user counts too.
     */
    override fun loginName(): String {
        return performBlocking(database, true, false) { connection: SQLiteConnection ->
            val stmt = connection.prepare("SELECT login FROM Profile LIMIT 1")
            try {
                stmt.step()
                stmt.getText(0)
            } finally {
                stmt.close()
            }
        }

    }

    /**
     * Runs the same delete as clearAll, emptying Profile inside a write transaction.
     */
    override fun resetAll() {
        performBlocking(database, false, true) { _connection: SQLiteConnection ->
            val _sql: String = "DELETE FROM Profile"
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                _stmt.step()
                val _result: Unit = Unit
                return@performBlocking _result
            } finally {
                _stmt.close()
            }
        }
    }

    companion object {
        /** No entity of this DAO needs a type converter. */
        fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
