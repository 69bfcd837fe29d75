package unnamed

/**
 * The marketplace sellers' list that NavigationActivity.openSellerList shows. No file of the project holds its content:
 * NavigationActivity only creates it, so it has only its name.
 */
class SellerListFragment : BaseFragment() {
    override val screenName: String = "SellerListFragment"
}
