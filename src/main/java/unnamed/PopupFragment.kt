package unnamed

import android.os.Bundle
import android.view.View
import ua.callelix.intertop.R

/**
 * The overlay that NavigationActivity.openPopup puts over the tabs: the TOP club's offer (the
 * subscription the host's popups are about), whose page opens from it.
 */
class PopupFragment : BaseFragment(R.layout.fragment_popup) {
    override val screenName: String = "PopupFragment"

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val host = requireActivity() as ActivityHost
        view.findViewById<View>(R.id.promptButton).setOnClickListener {
            host.closeOverlay()
            host.openWebSection("topintertop")
        }
        view.findViewById<View>(R.id.closeButton).setOnClickListener { host.closeOverlay() }
    }
}
