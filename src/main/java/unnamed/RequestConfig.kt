/*
 * Read-only holder for request settings. Most constructor arguments become val properties, and the
 * ArrayList arguments are exposed as List properties.
 */
package unnamed

import java.util.EnumSet
import org.json.JSONArray

internal class RequestConfig(
    val logging: Boolean,
    userAgent: String,
    val retryCount: Int,
    val options: EnumSet<EnabledState>,
    headers: HashMap<*, *>,
    val enabled: Boolean,
    val policy: ConfigSource,
    locale: String,
    version: String,
    val cacheEnabled: Boolean,
    val verbose: Boolean,
    val extraHeaders: JSONArray?,
    val baseUrl: String,
    val token: String?,
    val clientId: String?,
    val region: String?,
    val includes: JSONArray?,
    val excludes: JSONArray?,
    extras: HashMap<String, String>?,
    val tags: JSONArray?,
    val filters: JSONArray?,
    val rules: JSONArray?,
    val ids: JSONArray?,
    val sizes: JSONArray?,
    names: ArrayList<String>?,
    codes: ArrayList<String>?,
    pairs: ArrayList<Pair<String, List<String>>>?,
    groups: ArrayList<Pair<String, List<String>>>?,
    val timeoutMillis: Long?
) {
    /**
     * The ArrayList arguments are assigned without copying. The properties expose a read-only List
     * type, but they refer to the same list objects passed in, so changes the caller makes stay
     * visible.
     */
    val names: List<String>? = names
    val codes: List<String>? = codes
    val pairs: List<Pair<String, List<String>>>? = pairs
    val groups: List<Pair<String, List<String>>>? = groups

    /**
     * Name/value holder in which both parts are non-null strings.
     */
    internal class NameValuePair(val name: String, val value: String)
}
