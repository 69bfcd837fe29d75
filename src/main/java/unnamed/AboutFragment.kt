package unnamed

/**
 * The profile's "about the app" screen that NavigationActivity.openAbout shows. No file of the project holds its content:
 * NavigationActivity only creates it, so it has only its name.
 */
class AboutFragment : BaseFragment() {
    override val screenName: String = "AboutFragment"
}
