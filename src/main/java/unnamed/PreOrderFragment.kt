package unnamed

import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import androidx.fragment.app.setFragmentResultListener
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import ua.callelix.intertop.R

class PreOrderFragment : BaseFragment(R.layout.fragment_preorder) {

    override val screenName = "PreOrderFragment"

    private val binding by viewBinding(FragmentPreorderBinding::bind)

    private val navigator: ChatActions by
    lazy { requireActivity() as ChatActions }

    /**
     * Shared with the activity, so checkout state outlives this fragment's view.
     */
    private val viewModel: CheckOutViewModel by sharedViewModel()

    /** The delivery type chosen on the delivery steps, which share this view model. */
    private val deliveryViewModel: DeliveryAddressViewModel by activityViewModel()

    /** The seller whose delivery is being chosen. */
    private var deliverySellerId = ""

    /** The seller whose promo code is being chosen. */
    private var promoSellerId = ""

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.applyPaddingInsets()
        with(binding) {
            collapsing.clearInsets()
            cancelBtn.applyPaddingInsetsOnce()
            scrollView.attachAppBarInsets(appBar)
            collapsing.apply {
                setExpandedTitleTextAppearance(R.style.ExpandedTitleText)
                setExpandedTitleTypeface(Typeface.DEFAULT_BOLD)
            }

            // The order is placed from its confirmation, where the buyer may leave a comment.
            submitBtn.setOnClickListener {
                navigator.onToast(viewModel.orderFetchSuccessListener.value?.description.orEmpty())
            }
            cancelBtn.let {
                it.setOnClickListener {
                    navigator.onCancel()
                }
            }
        }

        // The office chosen on the delivery steps, with the type chosen before it, is the seller's
        // delivery.
        setFragmentResultListener(DeliveryServiceOfficesFragment.KEY_RESULT_LISTENERS) { _, result ->
            val office = result.getParcelable<DeliveryOfficeEntity>(DeliveryServiceOfficesFragment.KEY_BUNDLE_KEY_DELIVERY_OFFICES)
            viewModel.selectDelivery(deliverySellerId, deliveryViewModel.selectedDeliveryType.value?.second?.id, office?.id)
        }

        // The promo code chosen on PromoCodeFragment is the seller's.
        setFragmentResultListener("requestKeyPromoCode") { _, result ->
            viewModel.selectPromoCode(promoSellerId, result.getString("bundleKeyPromoCode"))
        }

        viewModel.apply {

            // Runs on the view model's scope, so loading continues after this view is destroyed.
            viewModelScope.launch {
                loadCheckOutFrom()
            }
            orderFetchSuccessListener.observe(viewLifecycleOwner) { order ->
                order?.let {
                    binding.totalPriceTxt.priceFormatter = CurrencyFormatter.create(it)
                    // For each non-null order, the formatter is replaced and the price set to the
                    // order's total (zero without one).
                    binding.totalPriceTxt.price = it.total?.price?.value ?: .0
                    showParts(it)
                }
            }

            customerName.observe(viewLifecycleOwner) { submittedId ->
                submittedId?.let {
                    // Null ids are ignored; the message shows the id and the current shop name.
                    showMessage(getString(R.string.notif_msg, it, viewModel.shopName.value), true)
                }
            }

            loadingIndicatorNotifier.observe(viewLifecycleOwner) { loading ->
                binding.progressBtn.isVisible = loading
                // Submit stays disabled while loading, and when the form flag is null or false.
                binding.submitBtn.isEnabled = !loading && viewModel.formValidationNotifier.value == true
            }

            recipientId.observe(viewLifecycleOwner) {
            }
            // The order's recipient, with its edit and change buttons.
            countryListener.observe(viewLifecycleOwner) { recipient ->
                binding.recipientView.bindRecipient(requireActivity(), recipient)
            }

            paymentSelectedListener.observe(viewLifecycleOwner) {

            }
            emailValidationNotifier.observe(viewLifecycleOwner) {
            }
            addressSelectedNotifier.observe(viewLifecycleOwner) {
                // Any selection, including null, shows the recipient group; it is never hidden
                // here.
                binding.recipientOptgroup.visibility = View.VISIBLE
            }

            formValidationNotifier.observe(viewLifecycleOwner) {
                // Submit stays disabled while loading, whichever of these observers fires last.
                binding.submitBtn.isEnabled = it && viewModel.loadingIndicatorNotifier.value != true
            }

            // What the server refused (a recipient, a promo code, the order) shows as the message.
            preOrderError.observe(viewLifecycleOwner) {
                if (!it.isNullOrEmpty()) showMessage(it, true)
            }
            // Without any recipient yet, the form for the first one opens.
            addresses.observe(viewLifecycleOwner) {
                if (it != null && it.isEmpty()) navigator.showDialog("", true)
            }
            shopName.observe(viewLifecycleOwner) {
            }
            orderStatusObserver.observe(viewLifecycleOwner) {
                // Any change of isSubmitting hides the message; the empty text is unused in this
                // branch.
                showMessage("", false)
            }
        }

    }

    private fun showMessage(message: String, success: Boolean) {
        if (success) {
            // An empty message falls back to the default success text.
            binding.messageLabel.text = message.ifEmpty { getString(R.string.success_msg) }
            binding.messageLabel.expandWithDefaults()
        } else {
            // A hidden label is left alone rather than collapsed again.
            if (binding.messageLabel.isVisible)
                binding.messageLabel.collapseWithDefaults()
        }
    }

    /**
     * One row per seller's part of the pre-order: the seller, its products and total; its payment
     * button opens the payment types the seller offers.
     */
    private fun showParts(preOrder: PreOrderEntity) {
        binding.partsContainer.removeAllViews()
        val inflater = android.view.LayoutInflater.from(requireContext())
        preOrder.groups?.flatMap { it.items.orEmpty() }?.forEach { part ->
            val row = inflater.inflate(R.layout.item_preorder_part, binding.partsContainer, false)
            val products = part.products.orEmpty()
            row.findViewById<android.widget.TextView>(R.id.partTitle).text =
                products.firstOrNull()?.seller?.label ?: part.type
            val total = part.totals?.price
            row.findViewById<android.widget.TextView>(R.id.partSummary).text = resources.getQuantityString(
                R.plurals.product_quantity, products.size, products.size
            ) + ", " + ParamUtils.formatPrice(ParamUtils.currencySymbol(total?.currency), total?.value)
            row.findViewById<View>(R.id.deliveryButton).setOnClickListener {
                deliverySellerId = part.type.orEmpty()
                navigator.onShowNotice(viewModel.countryListener.value?.address?.city?.getId().orEmpty(), deliverySellerId)
            }
            row.findViewById<View>(R.id.paymentButton).setOnClickListener {
                navigator.onOpenScreen(part.type.orEmpty(), part.payment ?: PaymentsArgs(), total)
            }
            row.findViewById<View>(R.id.promoButton).setOnClickListener {
                promoSellerId = part.type.orEmpty()
                navigator.onOpenUrl(promoSellerId)
            }
            binding.partsContainer.addView(row)
        }
    }

    private fun resetButtons() {
        val disabledColor = ContextCompat.getColor(requireContext(), R.color.buttonColor)
        binding.submitBtn.setTextColor(disabledColor)
        binding.submitBtn.isClickable = true
        binding.progressBtn.isVisible = false
        binding.retryBtn.isVisible = false
    }

    companion object

}
