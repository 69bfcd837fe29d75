package unnamed

import android.net.Uri

/** The pieces of a deep link that the main screen's router reads. */
object DeepLinkUtils {
    /** "path?query", or the path alone when there is no query. */
    @JvmStatic
    fun joinPathAndQuery(path: String, query: String): String = if (query.isNotEmpty()) "$path?$query" else path

    /**
     * The link's path after [segment] and its slashes, with the link's query, e.g. "/ua/deals/42/"
     * after "deals" gives "42"; "" when the link is missing or has no such segment.
     */
    @JvmStatic
    fun pathAfter(uri: Uri?, segment: String): String {
        val path = uri?.path ?: return ""
        if (!path.contains(segment)) return ""
        val rest = trimSlashes(path.substringAfter(segment))
        return joinPathAndQuery(rest, uri.query ?: "")
    }

    @JvmStatic
    fun trimSlashes(path: String): String = path.trim('/')

    /** The path and the query of "path?query"; the query is "" when there is none. */
    @JvmStatic
    fun splitPathAndQuery(link: String): Pair<String, String> =
        Pair(link.substringBefore('?'), link.substringAfter('?', ""))
}
