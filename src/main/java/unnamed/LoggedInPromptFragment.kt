package unnamed

import android.os.Bundle
import android.view.View
import android.widget.TextView
import ua.callelix.intertop.R

/**
 * The loyalty prompt a signed-in user sees (NavigationActivity.openLoyaltyPrompt(true)): what the
 * bonus card gives, and the way to the card.
 */
class LoggedInPromptFragment : BaseFragment(R.layout.fragment_loyalty_prompt) {
    override val screenName: String = "LoggedInPromptFragment"

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val host = requireActivity() as ActivityHost
        view.findViewById<TextView>(R.id.promptText).setText(R.string.loyalty_prompt_logged_in)
        view.findViewById<TextView>(R.id.promptButton).apply {
            setText(R.string.loyalty_prompt_logged_in_button)
            setOnClickListener { host.openBonusCard() }
        }
        view.findViewById<View>(R.id.closeButton).setOnClickListener { host.navigateBack() }
    }
}
