package unnamed

/** The products a list shows, by position (null past its end): what InfiniteScrollListener reports as seen. */
fun interface ListDataSource {
    fun getItem(position: Int): ProductEntity?
}
