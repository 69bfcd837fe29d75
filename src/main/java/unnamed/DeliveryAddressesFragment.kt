package unnamed

/**
 * The profile's delivery addresses screen that NavigationActivity.openDeliveryAddresses shows. No file of the project holds its content:
 * NavigationActivity only creates it, so it has only its name.
 */
class DeliveryAddressesFragment : BaseFragment() {
    override val screenName: String = "DeliveryAddressesFragment"
}
