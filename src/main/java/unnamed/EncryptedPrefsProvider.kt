package unnamed

import android.content.Context
import android.content.SharedPreferences

class EncryptedPrefsProvider(context: Context) {
    /**
     * Any exception from key or store creation selects the fallback. Callers cannot tell which
     * store they received.
     */
    val preferences: SharedPreferences = try {
        val builder = EncryptedMasterKeys.EncryptedMasterKeysBuilder(context)
        builder.setKeyEncryptionScheme(EncryptedMasterKeys.EncryptionScheme.AES256_GCM)
        EncryptedPrefsFactory.create(context, builder.build())
    } catch (e: Exception) {
        // Report the failure and fall back to plain preferences
        val core = CrashReporter.getInstance().core
        // The report is queued on a background worker, so construction does not wait for it.
        core.backgroundWorkers.queue.submit(RecordExceptionTask(core, e))
        context.getSharedPreferences("inner_shared_prefs_2", Context.MODE_PRIVATE)
    }
}
