/*
 * Loader.parseAll turns each nested object of a JSON document into a ConfigEntry in the shared
 * registry set.
 */
package unnamed

import java.util.concurrent.CopyOnWriteArraySet

import org.json.JSONObject

class ConfigEntry(val name: String, val value: String, val keys: List<String>) {
    companion object {
        @JvmField
        val registry = CopyOnWriteArraySet<ConfigEntry>()
    }

    object Loader {
        fun parseAll(json: JSONObject) {
            for (key in json.keys()) {
                val entry = json.optJSONObject(key) ?: continue
                val keys = entry.optString("k")
                val value = entry.optString("v")
                // Entries with no "k" string are skipped, but a missing "v" still adds an entry.
                if (keys.isEmpty()) continue
                registry.add(ConfigEntry(key, value, keys.split(",")))
            }
        }
    }
}
