/*
 * Shows the order-confirmation screen, backed by a CheckOutViewModel shared with the host
 * activity. Button clicks and comment edits are sent to the view model. Its loading, order-status
 * and shop-name LiveData drive the spinner, the confirm button and the comment field. Observers
 * use viewLifecycleOwner, so they stop when the view is destroyed, not the fragment.
 */
package unnamed

import android.os.Bundle
import android.view.View
import androidx.core.widget.doAfterTextChanged
import androidx.navigation.fragment.findNavController
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import ua.callelix.intertop.R

class OrderConfirmationFragment : BaseFragment(R.layout.fragment_order_confirmation) {

    override val screenName: String = "OrderConfirmationFragment"

    val binding by viewBinding(FragmentOrderConfirmationBinding::bind)

    private val navController by lazy { findNavController() }

    /**
     * Scoped to the activity, so other fragments of the same activity see the same checkout state.
     */
    private val viewModel by activityViewModel<CheckOutViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.applyMarginInsets()

        // Uses an empty description when no arguments exist or no "DESCRIPTION" string was passed.
        binding.descriptionText.text = arguments?.getString("DESCRIPTION") ?: ""
        binding.closeButton.setOnClickListener {
            (requireActivity() as ChatActions).onComplete()
        }
        binding.confirmButton.setOnClickListener {
            viewModel.submitPreOrder()
        }
        binding.commentField.doAfterTextChanged {
            // Sends the full text on every change, so the view model always holds the latest memo.
            viewModel.setMemo(it.toString())
        }
        viewModel.loadingIndicatorNotifier.observe(viewLifecycleOwner) {
            setProgressVisible(it)
        }
        viewModel.orderStatusLive.observe(viewLifecycleOwner) { newStatus ->
            with(binding) {
                // IN_PROCESS greys out the button and blocks further taps. COMPLETE hides it and
                // locks the comment field. Other states change nothing, so earlier changes
                // persist.
                when(newStatus) {
                    OrderState.IN_PROCESS -> {
                        confirmButton.desaturate()
                        confirmButton.isClickable = false
                    }
                    OrderState.COMPLETE -> {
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

    fun setProgressVisible(visible: Boolean) {
        if (visible)
            binding.loadingView.expandWithDefaults()
        else if (binding.loadingView.visibility == View.VISIBLE)
            binding.loadingView.collapseWithDefaults()
    }

    companion object

}
