package unnamed

import androidx.lifecycle.LiveData

/**
 * Access to the single-row `Profile` table of EncryptedIntertopDatabase; ProfileDaoImpl runs the
 * SQL.
 */
interface ProfileDao {

    suspend fun insertProfile(profile: ProfileEntity)

    suspend fun updateProfile(profile: ProfileEntity)

    fun getProfile(): ProfileEntity?

    fun observeProfile(): LiveData<ProfileEntity?>

    fun hasProfile(): Boolean

    fun getActiveProfile(): ProfileEntity?

    fun getCurrentLogin(): String

    fun clearAll()

    fun loginName(): String

    fun resetAll()
}
