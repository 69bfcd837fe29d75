package unnamed

/**
 * The loyalty screen behind the profile's "all coupons" tap (NavigationActivity.openBonusInfo). No file of the project holds its content:
 * NavigationActivity only creates it, so it has only its name.
 */
class BonusInfoFragment : BaseFragment() {
    override val screenName: String = "BonusInfoFragment"
}
