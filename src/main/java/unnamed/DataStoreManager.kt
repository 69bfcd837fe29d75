/*
 * Provides a preferences DataStore for each file name and a blocking way to edit it. The store
 * resets to empty preferences when its file is corrupt, and it migrates from the SharedPreferences
 * file of the same name. The companion map caches the store on the first construction for a name,
 * so later managers reuse it. withStore runs the caller's edit synchronously and rejects nested
 * calls on the same thread.
 */
package unnamed

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.SharedPreferencesMigration
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.preferencesDataStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.runBlocking

class DataStoreManager(
    context: Context,
    private val fileName: String,
) {

    /**
     * This flag is set only while withStore runs on the current thread, so a nested call on that
     * thread sees true and fails.
     */
    private val reentrancyFlag = ThreadLocal<Boolean>()

    private val Context.dataStore: DataStore<Preferences> by preferencesDataStore(
        name = fileName,
        corruptionHandler = ReplaceFileCorruptionHandler { emptyPreferences() },
        produceMigrations = { listOf(SharedPreferencesMigration(it, fileName)) },
        scope = CoroutineScope(Dispatchers.IO + SupervisorJob()),
    )

    /**
     * Because getOrPut runs under the map's lock, the delegate is read only when no store is
     * cached yet, so managers for one file share a single store.
     */
    val store: DataStore<Preferences> = synchronized(stores) { stores.getOrPut(fileName) { context.dataStore } }

    private companion object {
        // One store per file name for the whole process, shared by all managers of that file
        private val stores = HashMap<String, DataStore<Preferences>>()
    }

    fun withStore(action: (MutablePreferences) -> Unit) {
        runBlocking {
            // Blocking on the store again from inside its own update would deadlock
            if (reentrancyFlag.get() == true) {
                error("Cannot recursively get data store")
            }

            reentrancyFlag.set(true)
            try {
                // edit hands the action a mutable copy and suspends until it is written, and
                // runBlocking holds the caller's thread for that time.
                store.edit { action(it) }
            } finally {
                // The flag is cleared in finally so that a failing edit does not leave the thread
                // marked, which would make every later call throw.
                reentrancyFlag.remove()
            }
        }
    }
}
