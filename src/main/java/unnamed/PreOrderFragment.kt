package unnamed

import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class PreOrderFragment : BaseFragment(R.layout.fragment_preorder) {

    override val fragmentTag = "PreOrderFragment"

    private val binding by viewBinding(FragmentPreorderBinding::bind)

    private val navigator: ChatActions by
    inject()

    /**
     * Shared with the activity, so checkout state outlives this fragment's view.
     */
    private val viewModel: CheckOutViewModel by sharedViewModel()

    private val appTimeModel: AppTimeViewModel by
    inject()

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

            submitBtn.setOnClickListener {
                viewModel.submitPreOrder()
            }
            cancelBtn.let {
                it.setOnClickListener {
                    navigator.open(requireContext())
                }
            }
        }

        viewModel.apply {

            // Runs on the view model's scope, so loading continues after this view is destroyed.
            viewModelScope.launch {
                catalogueRepo.loadCheckOutByUri(savedUri)
            }
            preOrderResult.observe(viewLifecycleOwner) { order ->
                order?.let {
                    binding.totalPriceTxt.priceFormatter = CurrencyFormatter.create(it)
                    // For each non-null order, the formatter is replaced and the price reset to
                    // zero.
                    binding.totalPriceTxt.price = .0
                }
            }

            submittedAt.observe(viewLifecycleOwner) { submittedId ->
                submittedId?.let {
                    // Null ids are ignored; the message shows the id and the current shop name.
                    showMessage(getString(R.string.notif_msg, it, viewModel.shopName.value), true)
                }
            }

            isLoading.observe(viewLifecycleOwner) { loading ->
                binding.progressBtn.isVisible = loading
                // Submit stays disabled while loading, and when the form flag is null or false.
                binding.submitBtn.isEnabled = !loading && viewModel.isFormValidFlag.value == true
            }

            recipientId.observe(viewLifecycleOwner) {
            }

            paymentMethod.observe(viewLifecycleOwner) {

            }
            isEmailValid.observe(viewLifecycleOwner) {
            }
            selectedUri.observe(viewLifecycleOwner) {
                // Any selection, including null, shows the recipient group; it is never hidden
                // here.
                binding.recipientOptgroup.visibility = View.VISIBLE
            }

            isFormValidFlag.observe(viewLifecycleOwner) {
                // Ignores loading, so whichever of these observers fires last decides the button
                // state.
                binding.submitBtn.isEnabled = it
            }

            cityFilter.observe(viewLifecycleOwner) {
            }
            shopName.observe(viewLifecycleOwner) {
            }
            isSubmitting.observe(viewLifecycleOwner) {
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

    private fun resetButtons() {
        val disabledColor = ContextCompat.getColor(requireContext(), R.color.buttonColor)
        binding.submitBtn.setTextColor(disabledColor)
        binding.submitBtn.isClickable = true
        binding.progressBtn.isVisible = false
        binding.retryBtn.isVisible = false
    }

    companion object

}
