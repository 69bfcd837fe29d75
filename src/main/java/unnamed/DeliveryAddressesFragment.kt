/*
 * Fills the profile page's rows from the checkout repository's recipients. The fetch runs in the
 * view's lifecycle scope, so it is cancelled when the view is destroyed.
 */
package unnamed

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import ua.callelix.intertop.R

/**
 * The profile's delivery addresses screen that NavigationActivity.openDeliveryAddresses shows: the
 * user's saved recipients (the checkout's recipients), each with its address.
 */
class DeliveryAddressesFragment : ProfilePageFragment(R.string.delivery_addresses_title) {
    override val screenName: String = "DeliveryAddressesFragment"

    private val repository: CheckOutRepository by inject()

    override fun showRows() {
        viewLifecycleOwner.lifecycleScope.launch {
            // On failure the single row shows the API error's message, or is empty when the error
            // isn't an ApiException.
            repository.fetchRecipientsList()
                .onSuccess { list ->
                    val recipients = list?.items.orEmpty().mapNotNull { it.contact }
                    if (recipients.isEmpty()) addRow(getString(R.string.delivery_addresses_empty))
                    // Joins the label and the address text with a newline and skips whichever is
                    // null; with both null the row is empty.
                    recipients.forEach { addRow(listOfNotNull(it.label, it.address?.text).joinToString("\n")) }
                }
                .onFailure { addRow((it as? ApiException)?.errorInfo?.message.orEmpty()) }
        }
    }
}
