/*
 * A checkout screen for choosing a payment type that also shows gift certificates, a bonus block,
 * the order total and the amount still to pay. Setup in onViewCreated reads PaymentsArgs and
 * PriceEntity from the arguments, fills two adapters, restores earlier selections and works out
 * the remainder after the chosen certificates. A tapped payment type goes to CheckOutViewModel and
 * into ItemsViewModel.uiState, and the uiState observer turns on the continue button. A fragment
 * result under "requestKeyNumber" puts a number into the bonus field.
 */
package unnamed

import android.os.Bundle
import android.view.View
import androidx.fragment.app.setFragmentResultListener
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import ua.callelix.intertop.R
import unnamed.FragmentPaymentTypesBinding

class PaymentTypesFragment :
    BaseFragment2(R.layout.fragment_payment_types),
    PaymentTypesListener {

    val binding: FragmentPaymentTypesBinding by viewBinding(FragmentPaymentTypesBinding::bind)
    /**
     * The cast throws if the host activity does not implement ChatActions; because it is lazy,
     * that happens on first use, not at creation.
     */
    val chatActions: ChatActions by lazy { requireActivity() as ChatActions }

    /**
     * Scoped to the activity, so other fragments of the same activity share this instance, while
     * sharedViewModel below is scoped to this fragment only.
     */
    val paymentTypesViewModel: CheckOutViewModel by activityViewModel()
    val sharedViewModel: ItemsViewModel by viewModel()

    /**
     * Null when there are no arguments or the key is missing; every read below is null-safe, so
     * the screen still shows with blank or default values.
     */
    private val paymentTypesArgs: PaymentsArgs? by lazy { arguments?.getParcelable<PaymentsArgs>("payments") }
    val orderInfo: PriceEntity? by lazy { arguments?.getParcelable<PriceEntity>("total_amount") }

    /**
     * Both limits come from the first bonus line and stay 0.0 when it has no limits.
     */
    var maxAmount: Double = 0.0
    var minAmount: Double = 0.0

    private val certificates: MutableList<String> = mutableListOf()

    override val screenName: String = "PaymentTypesFragment"

    private lateinit var adapterCert: CertificatesAdapter
    private lateinit var adapter: FlowItemAdapter

    override fun showMessage() {
        // No dialog is shown unless the country value and its id are both non-null.
        paymentTypesViewModel.countryListener.value?.id?.let {
            chatActions.showDialog(it)
        }
    }

    override fun onPaymentTypeSelected(dt: CatalogItem) {
        paymentTypesViewModel.selectPayment(arguments?.getString("seller_id").orEmpty(), dt.code)
        // Setting uiState starts the observer in onViewCreated, which turns on the continue
        // button.
        sharedViewModel.uiState.value = dt
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered in onCreate, and results arrive only while the fragment is at least STARTED,
        // so the view binding exists when this runs.
        setFragmentResultListener("requestKeyNumber") { key, bundle ->
            binding.bonusStatusText.setText(bundle.getString("number"))
            binding.bonusContainer.visibility = View.VISIBLE
            binding.bonusStatusText.visibility = View.GONE
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.applyPaddingInsets()
        paymentTypesArgs?.title?.let {
            binding.titleText.text = it
        }
        // Total and remainder both start at the full order value; the remainder is replaced below
        // only when certificates are passed in.
        binding.totalPrice.text = ParamUtils.formatPrice(ParamUtils.currencySymbol(orderInfo?.currency), orderInfo?.value)
        binding.remainderPrice.text = ParamUtils.formatPrice(ParamUtils.currencySymbol(orderInfo?.currency), orderInfo?.value)

        adapterCert = CertificatesAdapter(action = {
            when (it) {

            }
        })
        binding.certificatesList.adapter = adapterCert

        paymentTypesArgs?.certificates?.let { certificates ->
            adapterCert.apply {
                items = certificates
                notifyDataSetChanged()
            }
            val selectedItems = certificates.filter { it.selected }
            sharedViewModel.items.value = selectedItems


            val existingItems = sharedViewModel.items.value
                ?: emptyList()

            // All flags are cleared and then set again by matching ids against the stored
            // selection, so every item sharing a selected id is marked.
            adapterCert.items.map { it.selected = false }

            /*iterate through the selectedCertificates and update the adapter's items to mark the selected ones as selected.*/
            existingItems.forEach { selectedCertificate ->
                adapterCert.items.forEach { certificate ->
                    if (selectedCertificate.id == certificate.id) {
                        certificate.selected = true
                    }
                }
            }


            // Example: an order of 100.0 with selected certificates of 30.0 and 50.0 leaves 20.0;
            // with 60.0 and 50.0 the negative result is clamped to 0.0.
            val remainder = calculateRemainder(adapterCert.getSelectedCertificates())
            binding.remainderPrice.text =
                ParamUtils.formatPrice(ParamUtils.currencySymbol(orderInfo?.currency), remainder)
        }

        adapter = FlowItemAdapter(this)
        binding.paymentTypesList.adapter = adapter

        paymentTypesArgs?.paymentTypes?.let { payTypes ->
            adapter.apply {
                items = payTypes
                notifyDataSetChanged()
            }

            // Each pre-selected type overwrites selectedId, so the last selected index wins.
            payTypes.mapIndexed { index, payType ->
                if (payType.selected == true) {
                    adapter.selectedId = index
                    sharedViewModel.uiState.value = payType
                    binding.continueButton.isActivated = true
                }
            }
        }
        // Only the first bonus line is used; any others are ignored.
        val bonusInfo: BonusLine? = paymentTypesArgs?.bonuses?.getOrNull(0)
        bonusInfo?.let {
            certificates.clear()

            certificates.addAll(it.codes ?: ArrayList())
            binding.bonusTitle.text = it.title
            binding.bonusDescription.text = it.description
            minAmount = it.limits?.min?.amount ?: 0.0
            maxAmount = it.limits?.max?.amount ?: 0.0
            binding.bonusMaxAmount.text = maxAmount.toString()
            // The fractional part is dropped, so 12.7 shows as 12, and a zero amount leaves the
            // field unchanged.
            it.amount?.toDouble()?.toInt()?.let { selector ->
                if (selector != 0)
                    binding.bonusAmountField.setText(selector.toString())
            }

            binding.bonusAmountField.setOnFocusChangeListener { v, hasFocus ->
            }

            binding.bonusStatusText.visibility = View.GONE
            binding.bonusContainer.visibility = View.VISIBLE

        }
        if (bonusInfo == null) {
            binding.bonusContainer.visibility = View.GONE
        }
        binding.bonusIcon.setOnClickListener {
        }
        binding.continueButton.setOnClickListener(PaymentTypesClick(this, 28))
        // This resets the activation set in the loop above; the observer that follows turns the
        // button back on once it receives a non-null uiState.
        binding.continueButton.isActivated = false

        sharedViewModel.uiState.observe(viewLifecycleOwner) {
            if (it != null) {
                binding.continueButton.isActivated = true
            }
        }

    }

    /**
     * A certificate with no price adds 0.0, and a missing order value gives a remainder of 0.0.
     */
    private fun calculateRemainder(selectedCertificates: List<CatalogItem2>): Double {
        // Sum the face values of the selected certificates
        val sumFaceValues = selectedCertificates.map { it.price?.amount ?: 0.0 }.sum()
        // If the order price is not null, calculate the remainder
        val remainder = orderInfo?.value?.minus(sumFaceValues) ?: 0.0
        // If the remainder is less than 0, return 0.0
        return if (remainder < 0) 0.0 else remainder
    }
}
