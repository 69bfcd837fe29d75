/*
 * Supplies catalog items for a listing context and fills a context with given items.
 */
package unnamed

interface CatalogItemSource {
    fun itemsFor(context: ListingContext): List<CatalogItem>
    fun populate(context: ListingContext, items: List<CatalogItem>)

    companion object {
        @JvmField
        val DEFAULT: CodecUtils = CodecUtils(7)
    }
}
