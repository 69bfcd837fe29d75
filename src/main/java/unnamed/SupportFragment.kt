package unnamed

/**
 * The profile's support screen that NavigationActivity.openSupport shows. No file of the project holds its content:
 * NavigationActivity only creates it, so it has only its name.
 */
class SupportFragment : BaseFragment() {
    override val screenName: String = "SupportFragment"
}
