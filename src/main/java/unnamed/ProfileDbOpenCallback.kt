package unnamed

import ua.callelix.intertop.data.db.EncryptedIntertopDatabase_Impl

/**
 * Schema version 3. The first hash is the one createAllTables writes into room_master_table, so
 * the two must stay identical.
 */
class ProfileDbOpenCallback(
    private val database: EncryptedIntertopDatabase_Impl,
) : OpenDelegate(
    3,
    "b1dbd361b649b40d959ef9d941c04829",
    "9402b4771e6351891bc951e6ba00cc24",
) {
    override fun createAllTables(db: SqliteDatabase) {
        SqliteUtils.execSQL(db, "CREATE TABLE IF NOT EXISTS `Profile` (`id` TEXT NOT NULL, `user_id` TEXT, `login` TEXT, `first_name` TEXT, `second_name` TEXT, `last_name` TEXT, `gender` TEXT, `birthday` TEXT, `photoTimestamp` INTEGER, `photoPath` TEXT, `phone` TEXT, `authorize_user` INTEGER, PRIMARY KEY(`id`))")
        SqliteUtils.execSQL(db, "CREATE TABLE IF NOT EXISTS `SearchHistory` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `query` TEXT NOT NULL)")
        // The unique index means SearchHistory cannot hold two rows with the same query text.
        SqliteUtils.execSQL(db, "CREATE UNIQUE INDEX IF NOT EXISTS `index_SearchHistory_query` ON `SearchHistory` (`query`)")
        SqliteUtils.execSQL(db, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // Row id 42 holds the identity hash that is checked against the expected hash.
        SqliteUtils.execSQL(db, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'b1dbd361b649b40d959ef9d941c04829')")
    }

    /**
     * room_master_table is left in place; only the entity tables are dropped.
     */
    override fun dropAllTables(db: SqliteDatabase) {
        SqliteUtils.execSQL(db, "DROP TABLE IF EXISTS `Profile`")
        SqliteUtils.execSQL(db, "DROP TABLE IF EXISTS `SearchHistory`")
    }

    override fun onPreMigrate(db: SqliteDatabase) {
    }

    override fun onOpen(db: SqliteDatabase) {
        database.internalInitInvalidationTracker(db)
    }

    override fun onPostMigrate(db: SqliteDatabase) {
    }

    override fun onConfigure(db: SqliteDatabase) {
        FragmentScopes.resetAll(db)
    }

    /**
     * Checks the tables one at a time against the live schema and returns on the first mismatch,
     * with expected and found text; success only if both match.
     */
    override fun onValidateSchema(db: SqliteDatabase): OpenDelegate.ValidationResult {
        val _columnsProfile = LinkedHashMap<String, TableInfo.Column>()
        // id is the only column with a nonzero first argument, matching its PRIMARY KEY, and the
        // last argument is true only for NOT NULL columns.
        _columnsProfile.put("id", TableInfo.Column(1, 1, "id", "TEXT", null, true))
        _columnsProfile.put("user_id", TableInfo.Column(0, 1, "user_id", "TEXT", null, false))
        _columnsProfile.put("login", TableInfo.Column(0, 1, "login", "TEXT", null, false))
        _columnsProfile.put("first_name", TableInfo.Column(0, 1, "first_name", "TEXT", null, false))
        _columnsProfile.put("second_name", TableInfo.Column(0, 1, "second_name", "TEXT", null, false))
        _columnsProfile.put("last_name", TableInfo.Column(0, 1, "last_name", "TEXT", null, false))
        _columnsProfile.put("gender", TableInfo.Column(0, 1, "gender", "TEXT", null, false))
        _columnsProfile.put("birthday", TableInfo.Column(0, 1, "birthday", "TEXT", null, false))
        _columnsProfile.put("photoTimestamp", TableInfo.Column(0, 1, "photoTimestamp", "INTEGER", null, false))
        _columnsProfile.put("photoPath", TableInfo.Column(0, 1, "photoPath", "TEXT", null, false))
        _columnsProfile.put("phone", TableInfo.Column(0, 1, "phone", "TEXT", null, false))
        _columnsProfile.put("authorize_user", TableInfo.Column(0, 1, "authorize_user", "INTEGER", null, false))
        val _foreignKeysProfile = LinkedHashSet<TableInfo.ForeignKey>()
        val _indicesProfile = LinkedHashSet<TableInfo.Index>()
        val _infoProfile = TableInfo("Profile", _columnsProfile, _foreignKeysProfile, _indicesProfile)
        val _existingProfile = TableInfo.TableInfoReader.read(db, "Profile")
        if (!_infoProfile.equals(_existingProfile)) {
            return OpenDelegate.ValidationResult("Profile(ua.callelix.intertop.data.db.entity.ProfileEntity).\n Expected:\n" + _infoProfile + "\n Found:\n" + _existingProfile, false)
        }
        val _columnsSearchHistory = LinkedHashMap<String, TableInfo.Column>()
        _columnsSearchHistory.put("id", TableInfo.Column(1, 1, "id", "INTEGER", null, true))
        _columnsSearchHistory.put("query", TableInfo.Column(0, 1, "query", "TEXT", null, true))
        val _foreignKeysSearchHistory = LinkedHashSet<TableInfo.ForeignKey>()
        val _indicesSearchHistory = LinkedHashSet<TableInfo.Index>()
        // This index must match the unique index created in createAllTables, or validation fails.
        _indicesSearchHistory.add(TableInfo.Index("index_SearchHistory_query", true, ListHelpers.listOf("query"), ListHelpers.listOf("ASC")))
        val _infoSearchHistory = TableInfo("SearchHistory", _columnsSearchHistory, _foreignKeysSearchHistory, _indicesSearchHistory)
        val _existingSearchHistory = TableInfo.TableInfoReader.read(db, "SearchHistory")
        if (!_infoSearchHistory.equals(_existingSearchHistory)) {
            return OpenDelegate.ValidationResult("SearchHistory(ua.callelix.intertop.data.db.entity.SearchHistoryEntity).\n Expected:\n" + _infoSearchHistory + "\n Found:\n" + _existingSearchHistory, false)
        }
        return OpenDelegate.ValidationResult(null, true)
    }
}
