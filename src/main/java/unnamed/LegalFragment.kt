package unnamed

/**
 * The profile's legal information screen that NavigationActivity.openLegalInfo shows. No file of the project holds its content:
 * NavigationActivity only creates it, so it has only its name.
 */
class LegalFragment : BaseFragment() {
    override val screenName: String = "LegalFragment"
}
