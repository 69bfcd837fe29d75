/*
 * Reads the store's first emission as a map, and returns an empty map when the flow emits nothing.
 */
package unnamed

import kotlinx.coroutines.flow.firstOrNull

suspend fun DataStoreManager.getAllSync(): Map<*, *> {
    val preferences = store.data.firstOrNull()
    return preferences?.asMap() ?: emptyMap<Any, Any>()
}
