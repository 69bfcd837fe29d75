package ua.callelix.intertop.extentions

import android.net.Uri

/**
 * The query parameters of this URL, each name with all its values in order; a URL without a query
 * gives an empty map.
 */
fun String.parseQueryParams(): Map<String, List<String>> {
    val uri = Uri.parse(this)
    if (uri.isOpaque) return emptyMap()
    return uri.queryParameterNames.associateWith { uri.getQueryParameters(it) }
}
