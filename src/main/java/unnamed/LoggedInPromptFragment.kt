package unnamed

/**
 * The loyalty prompt a signed-in user sees (NavigationActivity.openLoyaltyPrompt(true)). No file of the project holds its content:
 * NavigationActivity only creates it, so it has only its name.
 */
class LoggedInPromptFragment : BaseFragment() {
    override val screenName: String = "LoggedInPromptFragment"
}
