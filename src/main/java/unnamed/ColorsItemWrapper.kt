package unnamed

/** The colours list's products (ColorsLayout's adapter) as InfiniteScrollListener reads them. */
class ColorsItemWrapper(private val adapter: ShoppingListingAdapter2) : ListDataSource {
    override fun getItem(position: Int): ProductEntity? = adapter.getItem(position)
}
