package unnamed

/**
 * The loyalty prompt a guest sees (NavigationActivity.openLoyaltyPrompt(false)). No file of the project holds its content:
 * NavigationActivity only creates it, so it has only its name.
 */
class GuestPromptFragment : BaseFragment() {
    override val screenName: String = "GuestPromptFragment"
}
