/*
 * True for the SelectedIdsHolder.ids instance itself, or when any given key is absent from prefs.
 */
package unnamed

import androidx.datastore.preferences.core.Preferences

internal fun shouldRunMigration(
    prefs: Preferences,
    keysToMigrate: Set<String>
): Boolean {
    val currentKeys = prefs.asMap().map { it.key.name }
    return keysToMigrate === SelectedIdsHolder.ids || keysToMigrate.any { !currentKeys.contains(it) }
}
