package unnamed

import androidx.room.withTransaction
import ua.callelix.intertop.data.db.EncryptedIntertopDatabase

/**
 * The app's local user data: the Room database (profile row and search history) next to the
 * settings kept in prefs. Each write runs in a database transaction, so it may be called from any
 * thread, and inside another transaction too.
 */
class LocalDataSource(
    val database: EncryptedIntertopDatabase,
    val preferences: SystemSettingsStore,
) {
    val dao: ProfileDao
        get() = database.getProfileDao()

    /** The settings store, where the user id is kept. */
    val userStore: SystemSettingsStore
        get() = preferences

    /** Deletes the profile and the search history. */
    suspend fun clear() {
        database.withTransaction {
            dao.clearAll()
            database.getSearchHistoryDao().deleteAll()
        }
    }

    suspend fun clearAll() = clear()

    /** Sets the gender on the profile row, creating the row if there is none. */
    suspend fun setUserGender(gender: String) {
        database.withTransaction { SetUserGenderContinuation(this, gender).invoke() }
    }

    /**
     * Stores the user id and whether the user signed in on the profile row, creating the row if
     * there is none; its other fields are kept.
     */
    suspend fun addUser(userId: String?, authorized: Boolean) {
        database.withTransaction {
            val entity = dao.getProfile()
            if (entity != null) {
                entity.userId = userId
                entity.authorizedUser = authorized
                dao.updateProfile(entity)
            } else {
                dao.insertProfile(ProfileEntity(userId = userId, authorizedUser = authorized))
            }
        }
    }

    /**
     * Stores the signed-in user's profile as the server gave it on the profile row, creating the
     * row if there is none; fields the server left out keep their stored values.
     */
    suspend fun saveUser(user: ResponseItem) {
        database.withTransaction {
            val stored = dao.getProfile()
            val entity = stored ?: ProfileEntity()
            val attributes = user.attributes
            entity.userId = user.userId
            entity.authorizedUser = true
            attributes?.firstName?.let { entity.firstName = it }
            attributes?.secondName?.let { entity.secondName = it }
            attributes?.lastName?.let { entity.lastName = it }
            attributes?.gender?.let { entity.gender = it }
            attributes?.birthday?.let { entity.birthday = it }
            attributes?.phone?.let { entity.phone = it }
            if (stored != null) dao.updateProfile(entity) else dao.insertProfile(entity)
        }
    }
}
