package unnamed

import android.net.Uri

/**
 * The codec of a listing's filter parameters: request params (each filter's values joined with
 * ","), and the query form "key=value&key=value" that travels inside a listing key, encoded so that
 * it holds no '=' or ';' of its own.
 */
object FilterFormatter {

    /** One request param per filter: a list of values becomes "a,b", anything else its text. */
    @JvmStatic
    fun toRequestParams(params: Map<String, Any>): HashMap<String, String> {
        val result = HashMap<String, String>()
        params.forEach { (key, value) ->
            result[key] = if (value is Collection<*>) value.joinToString(",") else value.toString()
        }
        return result
    }

    /** "a=1&b=2" (plain or encoded) gives {a=1, b=2}; a key without '=' gets an empty value. */
    @JvmStatic
    fun parseQuery(query: String): LinkedHashMap<String, String> {
        val result = LinkedHashMap<String, String>()
        Uri.decode(query).split("&").filter { it.isNotEmpty() }.forEach {
            val key = it.substringBefore("=")
            if (key.isNotEmpty()) {
                result[key] = it.substringAfter("=", "")
            }
        }
        return result
    }

    /** The inverse of parseQuery, encoded. */
    @JvmStatic
    fun formatQuery(params: Map<String, String>): String =
        Uri.encode(params.entries.joinToString("&") { "${it.key}=${it.value}" })
}
