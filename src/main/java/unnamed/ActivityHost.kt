package unnamed

/**
 * The screens' way to the main activity's navigation (NavigationActivity): fragments reach it as
 * requireActivity() as ActivityHost.
 */
interface ActivityHost {
    fun openCheckout(authorizedUser: Boolean)

    /** 761 returns to the checkout after sign-in, 762 to the screen that asked. */
    fun openAuth(requestCode: Int)

    fun openCartProduct(product: ProductEntity)

    fun openLink(url: String, title: String)

    /** Adds the screen over the current tab's stack. */
    fun showFragment(fragment: BaseFragment)

    fun goToListingById(id: String?, title: String?, section: ListingSection)
}
