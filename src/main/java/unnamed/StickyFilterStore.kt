package unnamed

import android.content.Context
import android.content.SharedPreferences

/**
 * The filter values that stay applied from one listing to the next ("sticky" filters): the keys
 * of the sticky filters are kept as a set under [KEY_STICKY], the values of each filter as a set
 * under the filter's key.
 */
class StickyFilterStore(context: Context) {
    val preferences: SharedPreferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    fun getStickyKeys(): Set<String> = preferences.getStringSet(KEY_STICKY, null).orEmpty()

    fun addStickyKey(key: String) {
        preferences.edit().putStringSet(KEY_STICKY, getStickyKeys() + key).apply()
    }

    fun setStickyName(name: String) = addStickyKey(name)

    fun getStickySet(name: String): Set<String> = preferences.getStringSet(name, null).orEmpty()

    fun hasStickyValue(name: String): Boolean = preferences.contains(name)

    fun removeSticky(name: String) {
        preferences.edit().remove(name).putStringSet(KEY_STICKY, getStickyKeys() - name).apply()
    }

    companion object {
        private const val PREFS_NAME = "sticky_filters"
        private const val KEY_STICKY = "sticky_filters"
    }

    /** Stores the values chosen for the sticky filter [name]. */
    fun put(name: String, values: List<String>) {
        preferences.edit().putStringSet(name, values.toSet()).apply()
    }
}
