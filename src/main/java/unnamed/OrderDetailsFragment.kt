/*
 * Shows one order, whose id comes from the fragment arguments. onViewCreated wires the view
 * model's streams to the view and requests the order. The loaded order fills the status, the
 * recipient and one button per action, and totals fill the price view. Action ids from buttons and
 * from several streams all go through handleAction, which calls the view model, opens the cancel
 * sheet or navigates through the host activity.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import androidx.core.content.ContextCompat
import com.google.android.material.bottomsheet.BottomSheetDialog
import org.koin.androidx.viewmodel.ext.android.viewModel
import ua.callelix.intertop.R

class OrderDetailsFragment : BaseFragment2(R.layout.order_details) {

    override val screenName: String = "OrderDetailsFragment"

    private val binding by viewBinding(FragmentOrderDetailsBinding::bind)
    /**
     * The cast throws ClassCastException if the host activity is not an ActivityHost. It is lazy,
     * so it runs only on first use.
     */
    private val navigator by lazy { requireActivity() as ActivityHost }

    private val viewModel: OrderDetailsViewModel by viewModel()
    /**
     * A missing argument becomes an empty id, which is still passed to every view model call.
     */
    private val orderId: String by lazy { requireArguments().getString(ORDER_ID) ?: "" }
    private var paymentToken = ""

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        ViewUtils2.clearInsets(binding.collapsingToolbar)
        ViewUtils2.applyPaddingInsetsOnce(binding.header)
        binding.header.setLeftIconClickListener {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
        // Stays hidden until a message stream or openDialog has something to show.
        binding.messageText.visibility = View.GONE

        viewModel.onTotalsUpdated.observe(viewLifecycleOwner, ::showTotalPrices)
        viewModel.listActionLiveData.observe(viewLifecycleOwner, ::handleAction)
        // The load is requested before orderLiveData's observer is added; LiveData hands its
        // latest value to a newly active observer, so a result that arrives early is not lost.
        viewModel.getOrderInfo(orderId)
        viewModel.openDialog.observe(viewLifecycleOwner) {
            binding.messageText.visibility = View.VISIBLE
        }
        // These streams carry action ids into handleAction, the same path the order's buttons use.
        viewModel.onOnPaymentContinueLiveData.observe(viewLifecycleOwner, ::handleAction)
        viewModel.onOpenBonusAccountInBrowserLiveData.observe(viewLifecycleOwner, ::handleAction)
        viewModel.paySberBonusPart.observe(viewLifecycleOwner, ::handleAction)
        viewModel.deleteUnpaidSberBonusPart.observe(viewLifecycleOwner, ::handleAction)
        viewModel.payWithBonuses.observe(viewLifecycleOwner, ::handleAction)
        viewModel.onOpenBonusInfoLiveData.observe(viewLifecycleOwner, ::handleAction)
        viewModel.onOrderActionLiveData.observe(viewLifecycleOwner, ::handleAction)
        viewModel.orderLiveData.observe(viewLifecycleOwner, ::showOrder)
        // A cancel that went through shows the order again; a re-order's goods are in the cart.
        viewModel.isRefreshing.observe(viewLifecycleOwner) { if (it == true) viewModel.refreshOrder(orderId) }
        viewModel.loadingState.observe(viewLifecycleOwner) { if (it == true) showMessage(getString(R.string.order_restored)) }
        // The order's payment page opens as the checkout's does.
        viewModel.paymentUrl.observe(viewLifecycleOwner) { url -> url?.let { navigator.openLink(it, getString(R.string.continue_title)) } }
        // All three streams write to the same message view, so the last value to arrive is the one
        // shown.
        viewModel.productText.observe(viewLifecycleOwner, ::showMessage)
        viewModel.title.observe(viewLifecycleOwner, ::showMessage)
        viewModel.errorMessage.observe(viewLifecycleOwner, ::showMessage)
    }

    private fun showMessage(message: String?) {
        binding.messageText.text = message
        binding.messageText.visibility = View.VISIBLE
    }

    /** The order's number and status, and a button for each action its status allows. */
    private fun showOrder(order: OrderEntity) {
        // Label and status go on separate lines; a null one is dropped, so a single value gives a
        // single line.
        binding.statusText.text = listOfNotNull(order.label, order.status).joinToString("\n")
        // The recipient of the order: name, phones and address, e-mail.
        order.groups?.firstOrNull()?.contact?.let { contact ->
            binding.recipientView.binding.fullName.text = contact.label
            // Formatted phones joined by commas, then the address text, one per line. Null or
            // empty parts are left out, so a contact with neither gives empty text.
            binding.recipientView.binding.contacts.text = listOfNotNull(
                contact.phones?.mapNotNull { it.formatted }?.joinToString(", "), contact.address?.text
            ).filter { it.isNotEmpty() }.joinToString("\n")
            binding.recipientView.binding.email.text = contact.emails?.mapNotNull { it.raw }?.joinToString(", ")
            binding.recipientView.visibility = View.VISIBLE
        }
        // Old buttons are removed first, so a refreshed order does not stack a second set.
        binding.actionsLayout.removeAllViews()
        for (action in order.actions.orEmpty()) {
            val button = androidx.appcompat.widget.AppCompatButton(requireContext())
            button.text = action.label
            button.setOnClickListener { handleAction(action.id) }
            binding.actionsLayout.addView(button)
        }
    }

    /**
     * Null ids are ignored. An id that matches none of the five constants falls through the when
     * and does nothing.
     */
    private fun handleAction(action: String?) {
        action ?: return
        when (action) {
            BUY_AGAIN -> {
                viewModel.reAddProductsToCart(orderId)
            }

            CANCEL_ORDER -> {
                // The reason id and text stay empty until a radio button is checked and the
                // listener below fills them in.
                var reasonId = ""
                var reasonText = ""
                val dialog = BottomSheetDialog(requireContext())
                val view =
                    LayoutInflater.from(requireContext())
                        .inflate(R.layout.cencel_bottom_sheet, null)
                val sheetBinding = CancelBottomSheetBinding.bind(view)
                // One radio button per CancelReason entry. The view id is the entry's string
                // resource id and the tag is its reason id, so the checked button maps back to
                // both.
                for (category in CancelReason.entries) {
                    val radioButton = RadioButton(requireContext())
                    radioButton.layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    radioButton.text = requireContext().getString(category.resId)
                    radioButton.tag = category.id
                    radioButton.id = category.resId
                    radioButton.textSize = 16f
                    sheetBinding.rgReason.addView(radioButton)
                }
                // A checked id with no matching view is ignored. Otherwise the choice is stored
                // and tvOrderName, which submits the cancel, is enabled.
                sheetBinding.rgReason.setOnCheckedChangeListener { group, checkedId ->
                    val checked = group.findViewById<RadioButton>(checkedId)
                        ?: return@setOnCheckedChangeListener
                    reasonText = checked.text.toString()
                    reasonId = checked.tag.toString()
                    sheetBinding.tvOrderName.isEnabled = true
                }
                sheetBinding.tvOrderName.setOnClickListener {
                    // Sends the chosen reason id and text with the typed comment, then closes the
                    // sheet.
                    viewModel.cancelOrder(orderId, reasonId, reasonText, sheetBinding.etReason.text.toString())
                    dialog.dismiss()
                }
                dialog.setContentView(sheetBinding.root)
                dialog.show()
            }

            PAY_ORDER -> viewModel.payForOrder(orderId, paymentToken)
            // A delivered order's seller is reviewed on its own screen.
            REVIEW -> {
                // Stops quietly if no order is loaded yet or it has no sellers. Only the first
                // seller is reviewed, and a null label becomes empty.
                val order = viewModel.orderLiveData.value ?: return
                val seller = order.sellers?.firstOrNull() ?: return
                navigator.openSellerReview(seller, order.label.orEmpty(), orderId)
            }
            RETURN -> {
                // Neither token is formatted into the alert text.
                val theme = requireContext().getString(
                    R.string.security_string_template,
                    "https://api3.shop.example/api/mobile/v3/",
                    "",
                    ""
                )
                navigator.showAlert(theme, requireContext().getString(R.string.continue_title))
            }
        }
    }

    private fun showTotalPrices(totals: TotalsInfo?) {
        // Null totals are skipped, which leaves the price view as it was.
        totals ?: return
        binding.totalPriceView.apply {
            setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.light_divider))
            setPadding(0, 0, 0, ContextHelper.dpToPx(requireContext(), 72))
            setTotalPrices(totals)
            // A null refresh token is replaced by a fixed fallback before both tokens are
            // formatted into the bonus info link.
            val refreshToken =
                viewModel.preferences.refreshToken ?: "token"
            val accessToken = viewModel.preferences.accessToken
            setBonusTOPInfoLink(
                requireContext().getString(
                    R.string.bonus_info_link_template,
                    "https://api3.shop.example/api/mobile/v3/",
                    accessToken,
                    refreshToken
                )
            )
            // A tap on the link is reported to the view model rather than opened here.
            setOpenLink {
                viewModel.onOpenBonusInfo()
            }
            visibility = View.VISIBLE
        }
    }

    companion object {
        const val ORDER_ID = "order_id"
        /**
         * Action ids that handleAction matches, whether they come from the order's actions or from
         * the view model's streams.
         */
        private const val CANCEL_ORDER = "cancel"
        private const val PAY_ORDER = "pay"
        private const val BUY_AGAIN = "restore"
        private const val RETURN = "return"
        private const val REVIEW = "review"
    }
}
