/*
 * Supplies the concrete EncryptedIntertopDatabase. Its e method builds the helper configuration
 * around a callback object whose methods create, drop and check the Profile, Settings and Country
 * tables. The three getters hand out DAO objects of the Encrypted*Impl classes. Within the
 * callback, a writes the schema and a fixed row into room_master_table, b drops the three data
 * tables, d stores the opened database in field a and passes it to m, and g compares the live
 * tables against hard-coded column layouts. The getters create each DAO lazily under a lock on the
 * database itself and reuse it afterwards.
 */
package ua.callelix.intertop.core.db

import androidx.room.j_2
import androidx.room.t_2
import dao.CountryDao
import dao.EncryptedCountryDaoImpl
import dao.EncryptedProfileDaoImpl
import dao.EncryptedSettingsDaoImpl
import dao.ProfileDao
import dao.SettingsDao
import s7.p_2
import java.util.Arrays
import java.util.Collections

class EncryptedIntertopDatabase_Impl : EncryptedIntertopDatabase() {
    @Volatile
    var settingsDao: EncryptedSettingsDaoImpl? = null

    /**
     * Cached country DAO, filled on the first getCountryDao call. It is volatile for the same
     * unlocked read as settingsDao.
     */
    @Volatile
    var countryDao: EncryptedCountryDaoImpl? = null

    /**
     * Cached profile DAO, null until getProfileDao first runs.
     */
    @Volatile
    var profileDao: EncryptedProfileDaoImpl? = null

    /**
     * Builds the helper configuration from configuration.a, configuration.b and a t_2 wrapping the
     * callback below, then returns whatever configuration.c.create makes of it. The callback here
     * is given 1, while IntertopDatabase_Impl gives 8. The table SQL and the identity hash string
     * are the same in both classes.
     */
    override fun e(configuration: androidx.room.c_2): i2.c_2 {
        val config =
            i2.c_2
                .b_2(
                    configuration.a,
                    configuration.b,

                    t_2(configuration, object : t_2.a_2(1) {
                        // Runs the three CREATE TABLE IF NOT EXISTS statements, so a second run on
                        // existing tables changes nothing. It then creates room_master_table and
                        // writes the row with id 42 through INSERT OR REPLACE, which overwrites
                        // that row rather than adding another. Column types and NOT NULL flags
                        // here must match the expected maps in g, or g will reject a database this
                        // method created.
                        override fun a(db: i2.b_2) {
                            db.execSQL("CREATE TABLE IF NOT EXISTS `Profile` (`id` TEXT NOT NULL, `user_id` TEXT, `login` TEXT, `first_name` TEXT, `second_name` TEXT, `last_name` TEXT, `gender` TEXT, `birthday` TEXT, `photoTimestamp` INTEGER, `photoPath` TEXT, `phone` TEXT, `authorize_user` INTEGER, PRIMARY KEY(`id`))")
                            db.execSQL("CREATE TABLE IF NOT EXISTS `Settings` (`id` INTEGER NOT NULL, `locale` TEXT NOT NULL, `base_url` TEXT NOT NULL, `api_version` TEXT NOT NULL, `language_name` TEXT NOT NULL, `language_code` TEXT NOT NULL, PRIMARY KEY(`id`))")
                            db.execSQL("CREATE TABLE IF NOT EXISTS `Country` (`id` TEXT NOT NULL, `label` TEXT NOT NULL, `locale` TEXT NOT NULL, `code` TEXT NOT NULL, `def` INTEGER NOT NULL, PRIMARY KEY(`id`))")
                            db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                            db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5d9fa990faa69b4a06f556e6c28021ba')")
                        }

                        // Drops only Profile, Settings and Country. room_master_table and its hash
                        // row are left in place.
                        override fun b(db: i2.b_2) {
                            db.execSQL("DROP TABLE IF EXISTS `Profile`")
                            db.execSQL("DROP TABLE IF EXISTS `Settings`")
                            db.execSQL("DROP TABLE IF EXISTS `Country`")
                            // registered callbacks are only visited, no further work is done with them
                            if (this@EncryptedIntertopDatabase_Impl.g != null) {
                                for (i in this@EncryptedIntertopDatabase_Impl.g!!.indices) {
                                    this@EncryptedIntertopDatabase_Impl.g!![i].javaClass
                                }
                            }
                        }

                        override fun c(db: i2.b_2) {
                            if (this@EncryptedIntertopDatabase_Impl.g != null) {
                                for (i in this@EncryptedIntertopDatabase_Impl.g!!.indices) {
                                    this@EncryptedIntertopDatabase_Impl.g!![i].javaClass
                                }
                            }
                        }

                        // Assigns the opened database to field a first and then passes the same
                        // handle to m.
                        override fun d(db: i2.b_2) {
                            this@EncryptedIntertopDatabase_Impl.a = db
                            this@EncryptedIntertopDatabase_Impl.m(db)
                            if (this@EncryptedIntertopDatabase_Impl.g != null) {
                                for (i in this@EncryptedIntertopDatabase_Impl.g!!.indices) {
                                    this@EncryptedIntertopDatabase_Impl.g!![i].javaClass
                                }
                            }
                        }

                        override fun e() {}

                        // Hands the database to p_2.L. No result of that call is kept.
                        override fun f(db: i2.b_2) {
                            p_2.L(db)
                        }

                        // Checks the live schema table by table in the order Profile, Settings,
                        // Country and returns on the first mismatch, so a bad Profile table hides
                        // any problem in the later two. Each expected map mirrors the CREATE
                        // statement in a. The third argument is true exactly where that statement
                        // says NOT NULL, and the fourth is 1 only for id, the PRIMARY KEY column.
                        // For example, Profile's user_id has no NOT NULL, so it gets false and 0.
                        override fun g(db: i2.b_2): t_2.b_2 {
                            // Capacity 12 equals the number of Profile columns put below. The
                            // Settings and Country maps use 6 and 5 the same way.
                            val _columnsProfile = HashMap<String, f2.a_2.a_3>(12)
                            _columnsProfile["id"] = f2.a_2.a_3("id", "TEXT", true, 1, null, 1)
                            _columnsProfile["user_id"] = f2.a_2.a_3("user_id", "TEXT", false, 0, null, 1)
                            _columnsProfile["login"] = f2.a_2.a_3("login", "TEXT", false, 0, null, 1)
                            _columnsProfile["first_name"] = f2.a_2.a_3("first_name", "TEXT", false, 0, null, 1)
                            _columnsProfile["second_name"] = f2.a_2.a_3("second_name", "TEXT", false, 0, null, 1)
                            _columnsProfile["last_name"] = f2.a_2.a_3("last_name", "TEXT", false, 0, null, 1)
                            _columnsProfile["gender"] = f2.a_2.a_3("gender", "TEXT", false, 0, null, 1)
                            _columnsProfile["birthday"] = f2.a_2.a_3("birthday", "TEXT", false, 0, null, 1)
                            _columnsProfile["photoTimestamp"] = f2.a_2.a_3("photoTimestamp", "INTEGER", false, 0, null, 1)
                            _columnsProfile["photoPath"] = f2.a_2.a_3("photoPath", "TEXT", false, 0, null, 1)
                            _columnsProfile["phone"] = f2.a_2.a_3("phone", "TEXT", false, 0, null, 1)
                            _columnsProfile["authorize_user"] = f2.a_2.a_3("authorize_user", "INTEGER", false, 0, null, 1)
                            // Profile has no foreign keys or indices, so both sets are empty. The
                            // same holds for Settings and Country below.
                            val _foreignKeysProfile = HashSet<Nothing>(0)
                            val _indicesProfile = HashSet<Nothing>(0)
                            val _infoProfile = f2.a_2("Profile", _columnsProfile, _foreignKeysProfile, _indicesProfile)
                            // Reads the current layout of Profile from db. The != below calls
                            // equals on the two f2.a_2 objects, and the failure result carries
                            // both descriptions in its message together with false.
                            val _existingProfile = f2.a_2.a(db, "Profile")
                            if (_infoProfile != _existingProfile) {
                                return t_2.b_2("Profile(ua.callelix.intertop.core.model.Profile).\n Expected:\n$_infoProfile\n Found:\n$_existingProfile", false)
                            }
                            val _columnsSettings = HashMap<String, f2.a_2.a_3>(6)
                            _columnsSettings["id"] = f2.a_2.a_3("id", "INTEGER", true, 1, null, 1)
                            _columnsSettings["locale"] = f2.a_2.a_3("locale", "TEXT", true, 0, null, 1)
                            _columnsSettings["base_url"] = f2.a_2.a_3("base_url", "TEXT", true, 0, null, 1)
                            _columnsSettings["api_version"] = f2.a_2.a_3("api_version", "TEXT", true, 0, null, 1)
                            _columnsSettings["language_name"] = f2.a_2.a_3("language_name", "TEXT", true, 0, null, 1)
                            _columnsSettings["language_code"] = f2.a_2.a_3("language_code", "TEXT", true, 0, null, 1)
                            val _foreignKeysSettings = HashSet<Nothing>(0)
                            val _indicesSettings = HashSet<Nothing>(0)
                            val _infoSettings = f2.a_2("Settings", _columnsSettings, _foreignKeysSettings, _indicesSettings)
                            val _existingSettings = f2.a_2.a(db, "Settings")
                            if (_infoSettings != _existingSettings) {
                                return t_2.b_2("Settings(ua.callelix.intertop.core.model.Settings).\n Expected:\n$_infoSettings\n Found:\n$_existingSettings", false)
                            }
                            val _columnsCountry = HashMap<String, f2.a_2.a_3>(5)
                            _columnsCountry["id"] = f2.a_2.a_3("id", "TEXT", true, 1, null, 1)
                            _columnsCountry["label"] = f2.a_2.a_3("label", "TEXT", true, 0, null, 1)
                            _columnsCountry["locale"] = f2.a_2.a_3("locale", "TEXT", true, 0, null, 1)
                            _columnsCountry["code"] = f2.a_2.a_3("code", "TEXT", true, 0, null, 1)
                            _columnsCountry["def"] = f2.a_2.a_3("def", "INTEGER", true, 0, null, 1)
                            val _foreignKeysCountry = HashSet<Nothing>(0)
                            val _indicesCountry = HashSet<Nothing>(0)
                            val _infoCountry = f2.a_2("Country", _columnsCountry, _foreignKeysCountry, _indicesCountry)
                            val _existingCountry = f2.a_2.a(db, "Country")
                            if (_infoCountry != _existingCountry) {
                                return t_2.b_2("Country(ua.callelix.intertop.core.model.Country).\n Expected:\n$_infoCountry\n Found:\n$_existingCountry", false)
                            }
                            // Reached only after all three tables matched. It returns a null
                            // message with true, unlike the false returned by each mismatch
                            // branch.
                            return t_2.b_2(null, true)
                        }
                    })
                )
        return configuration.c.create(config)
    }

    /**
     * Builds j_2 over this database with two empty maps and the names of the same three tables
     * created in a.
     */
    override fun d(): j_2 =
        j_2(this, HashMap(0), HashMap(0), "Profile", "Settings", "Country")

    /**
     * Returns an empty list whatever config holds, so no e2.a_2 entries are supplied.
     */
    override fun f(config: LinkedHashMap<Any, Any>): List<e2.a_2> = Arrays.asList()

    /**
     * Returns a new empty set on each call.
     */
    override fun h(): Set<Class<Any>> = HashSet()

    /**
     * Maps each of the three DAO interface classes to an empty list, so none of them is paired
     * with any class.
     */
    override fun i(): Map<Class<out Any?>, List<Class<out Any?>>> {
        val _typeConvertersMap = HashMap<Class<out Any?>, List<Class<out Any?>>>()
        _typeConvertersMap.put(SettingsDao::class.java, Collections.emptyList())
        _typeConvertersMap.put(CountryDao::class.java, Collections.emptyList())
        _typeConvertersMap.put(ProfileDao::class.java, Collections.emptyList())
        return _typeConvertersMap
    }

    /**
     * Uses double-checked lazy creation. The first check skips the lock once the DAO exists. The
     * second check inside synchronized(this) stops two threads that both saw null from each
     * building an EncryptedSettingsDaoImpl. The instance created is given this database.
     */
    override fun getSettingsDao(): SettingsDao {
        if (this.settingsDao != null) {
            return this.settingsDao!!
        } else {
            synchronized(this) {
                if (this.settingsDao == null) {
                    this.settingsDao = EncryptedSettingsDaoImpl(this)
                }
                return this.settingsDao!!
            }
        }
    }

    /**
     * Same pattern as getSettingsDao, locking on the same database object, so creating any one DAO
     * briefly blocks creating the others.
     */
    override fun getCountryDao(): CountryDao {
        if (this.countryDao != null) {
            return this.countryDao!!
        } else {
            synchronized(this) {
                if (this.countryDao == null) {
                    countryDao = EncryptedCountryDaoImpl(this)
                }
                return this.countryDao!!
            }
        }

    }

    /**
     * Same pattern for the profile DAO. After the first call, every later call returns the cached
     * EncryptedProfileDaoImpl without locking.
     */
    override fun getProfileDao(): ProfileDao {
        if (this.profileDao != null) {
            return this.profileDao!!
        } else {
            synchronized(this) {
                if (this.profileDao == null) {
                    profileDao = EncryptedProfileDaoImpl(this)
                }
                return this.profileDao!!
            }
        }
    }
}
