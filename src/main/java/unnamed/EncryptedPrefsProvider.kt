/*
 * Builds a SharedPreferences instance once, at construction. It prefers encrypted storage under an
 * AES-256-GCM master key and falls back to a private plain preferences file when building that
 * storage throws any exception.
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences
import android.util.Log

class EncryptedPrefsProvider(context: Context) {
    val preferences: SharedPreferences = try {
        val builder = EncryptedMasterKeys.EncryptedMasterKeysBuilder(context)
        builder.setKeyEncryptionScheme(EncryptedMasterKeys.EncryptionScheme.AES256_GCM)
        EncryptedPrefsFactory.create(context, builder.build())
    } catch (e: Exception) {
        // Report the failure and fall back to plain preferences
        Log.w("EncryptedPrefsProvider", "Encrypted preferences unavailable, using plain ones", e)
        context.getSharedPreferences("inner_shared_prefs_2", Context.MODE_PRIVATE)
    }
}
