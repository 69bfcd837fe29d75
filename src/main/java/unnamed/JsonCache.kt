/*
 * A single thread-safe map from string keys to JSONObjects, shared process-wide.
 */
package unnamed

import java.util.concurrent.ConcurrentHashMap
import org.json.JSONObject

class JsonCache {
    companion object {
        val cache = ConcurrentHashMap<String, JSONObject>()
    }
}
