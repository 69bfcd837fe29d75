package unnamed

/** Process-wide holders for the media cache and its database provider. */
object MediaCacheHolder {
    /**
     * Both start null, so readers must handle the unset case before assignment.
     */
    var cache: androidx.media3.datasource.cache.SimpleCache? = null
    var databaseProvider: androidx.media3.database.DatabaseProvider? = null
}
