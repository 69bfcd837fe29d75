package unnamed

/**
 * A row of the `SearchHistory` table: one search query, unique by its text. id is given by the
 * database (AUTOINCREMENT), so a new entry keeps id 0 until it is stored.
 */
data class SearchHistoryEntity(
    @JvmField val id: Long = 0,
    @JvmField val query: String,
)
