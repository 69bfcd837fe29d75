package unnamed

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import ua.callelix.intertop.R

/**
 * The profile's payment methods screen that NavigationActivity.openPaymentMethods shows: the ways
 * the shop takes payment, as the checkout form names them.
 */
class PaymentMethodsFragment : ProfilePageFragment(R.string.payment_methods_title) {
    override val screenName: String = "PaymentMethodsFragment"

    private val repository: CheckOutRepository by inject()

    override fun showRows() {
        viewLifecycleOwner.lifecycleScope.launch {
            repository.fetchCheckOutForm()
                .onSuccess { form -> form?.payment.orEmpty().forEach { addRow(it.label.orEmpty()) } }
                .onFailure { addRow((it as? ApiException)?.errorInfo?.message.orEmpty()) }
        }
    }
}
