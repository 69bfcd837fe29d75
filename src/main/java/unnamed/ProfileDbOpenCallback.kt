/*
 * Tells Room how to create, drop, open and validate a version 3 database holding the Profile and
 * SearchHistory tables. Room calls createAllTables on a new database, onOpen after opening and
 * onValidateSchema to compare the tables on disk with the schema expected here. The hash strings
 * passed to RoomOpenDelegate must agree with the SQL below: createAllTables stores the first one
 * in room_master_table, so any schema edit has to change both together.
 */
package unnamed

import androidx.room.RoomOpenDelegate
import androidx.room.util.TableInfo
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import ua.callelix.intertop.data.db.EncryptedIntertopDatabase_Impl

class ProfileDbOpenCallback(
    private val database: EncryptedIntertopDatabase_Impl,
) : RoomOpenDelegate(
    3,
    "b1dbd361b649b40d959ef9d941c04829",
    "9402b4771e6351891bc951e6ba00cc24",
) {
    override fun createAllTables(db: SQLiteConnection) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `Profile` (`id` TEXT NOT NULL, `user_id` TEXT, `login` TEXT, `first_name` TEXT, `second_name` TEXT, `last_name` TEXT, `gender` TEXT, `birthday` TEXT, `photoTimestamp` INTEGER, `photoPath` TEXT, `phone` TEXT, `authorize_user` INTEGER, PRIMARY KEY(`id`))")
        // The unique index lets each query string appear at most once; inserting a duplicate fails
        // unless the insert names a conflict strategy.
        db.execSQL("CREATE TABLE IF NOT EXISTS `SearchHistory` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `query` TEXT NOT NULL)")
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_SearchHistory_query` ON `SearchHistory` (`query`)")
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // Row 42 stores the same literal as the first constructor hash, letting Room detect a
        // changed schema on later opens.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'b1dbd361b649b40d959ef9d941c04829')")
    }

    /**
     * Only the two entity tables are dropped; room_master_table stays in place.
     */
    override fun dropAllTables(db: SQLiteConnection) {
        db.execSQL("DROP TABLE IF EXISTS `Profile`")
        db.execSQL("DROP TABLE IF EXISTS `SearchHistory`")
    }

    override fun onPreMigrate(db: SQLiteConnection) {
    }

    /**
     * Sets up the database's invalidation tracking on this connection, so it must run on every
     * open.
     */
    override fun onOpen(db: SQLiteConnection) {
        database.initInvalidationTracker(db)
    }

    override fun onPostMigrate(db: SQLiteConnection) {
    }

    override fun onCreate(db: SQLiteConnection) {
        // Clears any FTS sync triggers on the new connection.
        dropFtsSyncTriggers(db)
    }

    /**
     * Builds the expected TableInfo for each table and compares it with what TableInfo.read finds
     * on disk. The first mismatch returns false with a message showing both, so Profile is checked
     * first and a SearchHistory problem is reported only once Profile matches.
     */
    override fun onValidateSchema(db: SQLiteConnection): RoomOpenDelegate.ValidationResult {
        val _columnsProfile = LinkedHashMap<String, TableInfo.Column>()
        // id is the only column with a nonzero primary key position, matching its PRIMARY KEY,
        // and the third argument is true only for NOT NULL columns.
        _columnsProfile.put("id", TableInfo.Column("id", "TEXT", true, 1, null, 1))
        _columnsProfile.put("user_id", TableInfo.Column("user_id", "TEXT", false, 0, null, 1))
        _columnsProfile.put("login", TableInfo.Column("login", "TEXT", false, 0, null, 1))
        _columnsProfile.put("first_name", TableInfo.Column("first_name", "TEXT", false, 0, null, 1))
        _columnsProfile.put("second_name", TableInfo.Column("second_name", "TEXT", false, 0, null, 1))
        _columnsProfile.put("last_name", TableInfo.Column("last_name", "TEXT", false, 0, null, 1))
        _columnsProfile.put("gender", TableInfo.Column("gender", "TEXT", false, 0, null, 1))
        _columnsProfile.put("birthday", TableInfo.Column("birthday", "TEXT", false, 0, null, 1))
        // The type string must match the SQL above, INTEGER here, or the comparison fails.
        _columnsProfile.put("photoTimestamp", TableInfo.Column("photoTimestamp", "INTEGER", false, 0, null, 1))
        _columnsProfile.put("photoPath", TableInfo.Column("photoPath", "TEXT", false, 0, null, 1))
        _columnsProfile.put("phone", TableInfo.Column("phone", "TEXT", false, 0, null, 1))
        _columnsProfile.put("authorize_user", TableInfo.Column("authorize_user", "INTEGER", false, 0, null, 1))
        // Profile declares no foreign keys or indices, so both sets stay empty, matching its
        // CREATE TABLE statement.
        val _foreignKeysProfile = LinkedHashSet<TableInfo.ForeignKey>()
        val _indicesProfile = LinkedHashSet<TableInfo.Index>()
        val _infoProfile = TableInfo("Profile", _columnsProfile, _foreignKeysProfile, _indicesProfile)
        val _existingProfile = TableInfo.read(db, "Profile")
        if (!_infoProfile.equals(_existingProfile)) {
            return RoomOpenDelegate.ValidationResult(false, "Profile(ua.callelix.intertop.data.db.entity.ProfileEntity).\n Expected:\n" + _infoProfile + "\n Found:\n" + _existingProfile)
        }
        val _columnsSearchHistory = LinkedHashMap<String, TableInfo.Column>()
        // id is NOT NULL with primary key position 1, as declared by its AUTOINCREMENT primary
        // key.
        _columnsSearchHistory.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
        _columnsSearchHistory.put("query", TableInfo.Column("query", "TEXT", true, 0, null, 1))
        val _foreignKeysSearchHistory = LinkedHashSet<TableInfo.ForeignKey>()
        val _indicesSearchHistory = LinkedHashSet<TableInfo.Index>()
        // Mirrors the CREATE UNIQUE INDEX statement: same name, unique flag, single query column,
        // ascending order.
        _indicesSearchHistory.add(TableInfo.Index("index_SearchHistory_query", true, listOf("query"), listOf("ASC")))
        val _infoSearchHistory = TableInfo("SearchHistory", _columnsSearchHistory, _foreignKeysSearchHistory, _indicesSearchHistory)
        val _existingSearchHistory = TableInfo.read(db, "SearchHistory")
        if (!_infoSearchHistory.equals(_existingSearchHistory)) {
            return RoomOpenDelegate.ValidationResult(false, "SearchHistory(ua.callelix.intertop.data.db.entity.SearchHistoryEntity).\n Expected:\n" + _infoSearchHistory + "\n Found:\n" + _existingSearchHistory)
        }
        // Reached only when both tables match what is on disk.
        return RoomOpenDelegate.ValidationResult(true, null)
    }
}
