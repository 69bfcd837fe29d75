package unnamed

import ua.callelix.intertop.R

/**
 * The profile's "about the app" screen that NavigationActivity.openAbout shows: the app and its
 * version (as the profile shows it), rating the app and the legal information.
 */
class AboutFragment : ProfilePageFragment(R.string.about_title) {
    override val screenName: String = "AboutFragment"

    override fun showRows() {
        addRow(getString(R.string.app_name))
        addRow(requireContext().getString(R.string.settings_app_version, requireContext().packageManager.getPackageInfo(requireContext().packageName, 0).versionName))
        addRow(getString(R.string.about_rate_app)) { host.rateApp() }
        addRow(getString(R.string.legal_title)) { host.openLegalInfo() }
    }
}
