package unnamed

/**
 * The overlay that NavigationActivity.openPopup puts over the tabs. No file of the project holds its content:
 * NavigationActivity only creates it, so it has only its name.
 */
class PopupFragment : BaseFragment() {
    override val screenName: String = "PopupFragment"
}
