/*
 * Loads a part's categories from the api using the session id, path params and locale, returning
 * an empty list when data or children are absent.
 */
package unnamed

internal suspend fun ShoppingRepository.loadStoreParts(part: String, path: String): List<Category> {
    val i = session.getId()
    val p = getParamsFor(path)
    val q = getLocale()
    val response = api.loadStoreParts(i, part, p, q)
    return response.getData()?.getChildren() ?: emptyList()
}
