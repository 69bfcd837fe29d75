/*
 * Pairs a preference key with an optional Long, printed as Preference(...).
 */
package unnamed

data class PreferenceEntry(val key: String, val value: Long?) {
    override fun toString(): String = "Preference(key=$key, value=$value)"
}
