package unnamed

import android.content.Intent
import android.net.Uri
import org.koin.androidx.viewmodel.ext.android.viewModel
import ua.callelix.intertop.R

/**
 * The profile's support screen that NavigationActivity.openSupport shows: the hotline (dialled),
 * the feedback e-mail (written to), the shop's Telegram when it has one, and the messages.
 */
class SupportFragment : ProfilePageFragment(R.string.support_title) {
    override val screenName: String = "SupportFragment"

    val viewModel: SupportViewModel by viewModel()

    override fun showRows() {
        if (viewModel.hotlinePhone.isNotEmpty()) {
            addRow(viewModel.hotlinePhone) { startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + viewModel.hotlinePhone))) }
        }
        if (viewModel.feedbackEmail.isNotEmpty()) {
            addRow(viewModel.feedbackEmail) { startActivity(Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + viewModel.feedbackEmail))) }
        }
        if (viewModel.telegram.isNotEmpty()) {
            addRow(viewModel.telegram) { host.openLink(viewModel.telegram, getString(R.string.support_title)) }
        }
        addRow(getString(R.string.support_messages)) { host.openNotifications() }
    }
}
