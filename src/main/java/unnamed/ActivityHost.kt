package unnamed

/**
 * What the catalogue's screens ask of the activity that hosts them (NavigationActivity): the
 * screens it opens in the current tab or over it.
 */
interface ActivityHost {
    /** Opens the product listing whose filter view model is stored under [listingId]. */
    fun openListing(listingType: Int, listingId: String, title: String?, source: String)

    /** Opens the product's card over the current screen. */
    fun openProductInfo(product: ProductEntity, recommended: ArrayList<RecommendedProduct>?)

    /** Opens a brand's catalogue ([url] is its header picture). */
    fun openProductGrid(url: String, brandName: String, brandId: String, sharedView: android.view.View?, brandGender: String)

    /** Closes the screen shown over the tabs (filters, sorting). */
    fun closeOverlay()
}
