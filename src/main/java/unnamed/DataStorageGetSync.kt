/*
 * Reads one preference from the store's first emitted snapshot, falling back to the default.
 */
package unnamed

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.firstOrNull

suspend fun <T : Any> DataStoreManager.getSync(key: Preferences.Key<T>, or: T?): T? {
    return store.data.firstOrNull()?.get(key) ?: or
}
