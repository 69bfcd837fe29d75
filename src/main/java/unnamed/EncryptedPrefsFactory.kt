package unnamed

import android.content.Context
import android.content.SharedPreferences
import androidx.security.crypto.EncryptedSharedPreferences

/** Opens the app's encrypted prefs file: keys encrypted with AES256-SIV, values with AES256-GCM. */
object EncryptedPrefsFactory {
    private const val FILE_NAME = "inner_shared_prefs"

    fun create(context: Context, masterKeys: EncryptedMasterKeys): SharedPreferences =
        EncryptedSharedPreferences.create(
            context,
            FILE_NAME,
            masterKeys.masterKey,
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
        )
}
