package unnamed

import android.os.Bundle
import android.view.View
import android.widget.TextView
import ua.callelix.intertop.R

/**
 * The loyalty prompt a guest sees (NavigationActivity.openLoyaltyPrompt(false)): the bonus
 * programme needs an account, so it offers the sign-in (request code 761, as the host's other
 * sign-ins).
 */
class GuestPromptFragment : BaseFragment(R.layout.fragment_loyalty_prompt) {
    override val screenName: String = "GuestPromptFragment"

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val host = requireActivity() as ActivityHost
        view.findViewById<TextView>(R.id.promptText).setText(R.string.loyalty_prompt_guest)
        view.findViewById<TextView>(R.id.promptButton).apply {
            setText(R.string.loyalty_prompt_guest_button)
            setOnClickListener { host.openAuth(761) }
        }
        view.findViewById<View>(R.id.closeButton).setOnClickListener { host.navigateBack() }
    }
}
