package unnamed

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import ua.callelix.intertop.R

class OrderConfirmationFragment : BaseFragment(R.layout.fragment_order_confirmation) {

    override val screenTag: String = "OrderConfirmationFragment"

    val binding by viewBinding(FragmentOrderConfirmationBinding::bind)

    private val navController by lazy { findNavController() }

    /**
     * Scoped to the activity, so status, memo and shop name are shared with the other checkout
     * screens.
     */
    private val viewModel by activityViewModel<CheckOutViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.applyMarginInsets()

        // A missing DESCRIPTION argument shows empty text.
        binding.descriptionText.text = arguments?.getString("DESCRIPTION") ?: ""
        binding.closeButton.setOnClickListener {
            navigate(
                OrderConfirmationFragmentDirections.orderConfirmationFragmentToNavGraphCatalog(
                    onceOrdered = true
                )
            )
        }
        binding.confirmButton.setOnClickListener {
            asReload(viewModel.orderStatus)
        }
        binding.commentField.setTextFormattingLambda {
            viewModel.setMemo(it)
        }
        // Observers are tied to the view lifecycle, so they stop when the view is destroyed.
        toLiveData(viewModel.tracker.loading).observe(viewLifecycleOwner) {
            setProgressVisible(it)
        }
        // IN_PROCESS blocks further taps so the order is not sent twice. COMPLETE hides the button
        // and locks the comment. No state re-enables either one.
        viewModel.orderStatus.observe(viewLifecycleOwner) { newStatus ->
            with(binding) {
                when(newStatus) {
                    OrderStatus.IN_PROCESS -> {
                        confirmButton.desaturate()
                        confirmButton.isClickable = false
                    }
                    OrderStatus.COMPLETE -> {
                        binding.confirmButton.visibility = View.GONE
                        binding.commentField.isEnabled = false
                    }
                    else -> {}
                }
            }
        }
        viewModel.shopName.observe(viewLifecycleOwner) { newShopName ->
            binding.commentField.hint = newShopName
        }
    }

    /**
     * Collapses only a visible view, so a hidden loader is not animated.
     */
    fun setProgressVisible(visible: Boolean) {
        if (visible)
            binding.loadingView.expandWithDefaults()
        else if (binding.loadingView.visibility == View.VISIBLE)
            binding.loadingView.collapseWithDefaults()
    }

    companion object

}
