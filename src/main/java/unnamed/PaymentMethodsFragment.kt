package unnamed

/**
 * The profile's payment methods screen that NavigationActivity.openPaymentMethods shows. No file of the project holds its content:
 * NavigationActivity only creates it, so it has only its name.
 */
class PaymentMethodsFragment : BaseFragment() {
    override val screenName: String = "PaymentMethodsFragment"
}
