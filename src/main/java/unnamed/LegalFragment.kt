package unnamed

import org.koin.android.ext.android.inject
import ua.callelix.intertop.R

/**
 * The profile's legal information screen that NavigationActivity.openLegalInfo shows: the shop's
 * active legal pages (LegalLink), each opened at its address for the user's region.
 */
class LegalFragment : ProfilePageFragment(R.string.legal_title) {
    override val screenName: String = "LegalFragment"

    private val session: SystemSettingsStore by inject()

    override fun showRows() {
        for (link in LegalLink.active) {
            val title = getString(link.labelId)
            addRow(title) { host.openLink(LegalLink.url(requireContext(), link, session), title) }
        }
    }
}
