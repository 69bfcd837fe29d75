/*
 * Concrete Room database that supplies the DAOs and the setup hooks RoomDatabase calls while it
 * builds and opens the database. Each DAO is created lazily, once per database instance, and is
 * handed this instance. Opening is delegated to ProfileDbOpenCallback, which calls back in through
 * initInvalidationTracker. The tracker watches the Profile and SearchHistory tables so that
 * observers are told of writes to either.
 */
package ua.callelix.intertop.data.db

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection

import kotlin.reflect.KClass

import unnamed.ProfileDao
import unnamed.ProfileDaoImpl
import unnamed.ProfileDbOpenCallback
import unnamed.SearchHistoryDao
import unnamed.SearchHistoryDao_Impl

@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
class EncryptedIntertopDatabase_Impl : EncryptedIntertopDatabase() {
  /**
   * Kotlin's lazy is synchronized by default, so concurrent first calls still produce a single
   * DAO.
   */
  private val _profileDao: Lazy<ProfileDao> = lazy {
    ProfileDaoImpl(this)
  }

  private val _searchHistoryDao: Lazy<SearchHistoryDao> = lazy {
    SearchHistoryDao_Impl(this)
  }

  protected override fun createOpenDelegate(): RoomOpenDelegate {
    val _openDelegate: RoomOpenDelegate = ProfileDbOpenCallback(this)
    return _openDelegate
  }

  protected override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: LinkedHashMap<String, String> = LinkedHashMap<String, String>()
    val _viewTables: LinkedHashMap<String, Set<String>> = LinkedHashMap<String, Set<String>>()
    // With no shadow tables and no views, only these two table names are tracked.
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "Profile", "SearchHistory")
  }

  protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: LinkedHashMap<KClass<*>, List<KClass<*>>> =
        LinkedHashMap<KClass<*>, List<KClass<*>>>()
    // Maps each DAO to the converter classes its implementation asks for, so Room can match them
    // against the converters given to the builder.
    _typeConvertersMap.put(ProfileDao::class, ProfileDaoImpl.getRequiredConverters())
    _typeConvertersMap.put(SearchHistoryDao::class, SearchHistoryDao_Impl.getRequiredConverters())
    return _typeConvertersMap
  }

  /**
   * The empty set here and the empty list below mean that no auto migrations are declared.
   */
  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: LinkedHashSet<KClass<out AutoMigrationSpec>> =
        LinkedHashSet<KClass<out AutoMigrationSpec>>()
    return _autoMigrationSpecsSet
  }

  public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>,
      AutoMigrationSpec>): List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  /**
   * Lets ProfileDbOpenCallback start the invalidation tracker on the opened connection; the
   * RoomDatabase method it calls is visible to subclasses only.
   */
  internal fun initInvalidationTracker(connection: SQLiteConnection) {
    internalInitInvalidationTracker(connection)
  }

  public override fun clearAllTables() {
    // Empties both tables; the false flag says no foreign keys are involved.
    super.performClear(false, "Profile", "SearchHistory")
  }

  /**
   * The first call creates the DAO and later calls return the same object.
   */
  public override fun getProfileDao(): ProfileDao = _profileDao.value

  public override fun getSearchHistoryDao(): SearchHistoryDao = _searchHistoryDao.value
}
