package unnamed

/**
 * The screens' way to the main activity's navigation (NavigationActivity): fragments reach it as
 * requireActivity() as ActivityHost. These are the screens the product card, the favourites and the
 * seller pages open.
 */
interface ActivityHost {
    fun openProductInfo(product: ProductEntity, recommended: ArrayList<RecommendedProduct>?)

    fun openSellerPage(seller: SellerEntity)

    fun openSellerInfo(seller: SellerEntity)

    fun openSellerCategories(seller: SellerEntity)

    fun openAvailability(positionId: String, isReserve: Boolean)

    fun navigateBack()

    fun selectTab(position: Int)

    fun openWebView(url: String, title: String, path: String?)
}
