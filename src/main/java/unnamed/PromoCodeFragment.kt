/*
 * Lists the promo codes for the promotion id passed in the arguments and lets the user pick one.
 * The view model's fetch fills three LiveData streams: items go to the adapter, messages go to the
 * message text, and sources go to openSource. Pull-to-refresh repeats the same fetch. A picked
 * code returns to the parent fragment manager as a fragment result.
 */
package unnamed

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import org.koin.androidx.viewmodel.ext.android.viewModel
import ua.callelix.intertop.R
import ua.callelix.intertop.databinding.FragmentPromocodeBinding

class PromoCodeFragment :
    BaseFragment2(R.layout.fragment_promocode) {

    companion object {
        /** The promotion (seller's varieties id) whose promo codes are listed. */
        const val KEY_CODE = "products_seller_id"
    }

    override val screenName = "PromoCodeFragment"

    private val binding by viewBinding(FragmentPromocodeBinding::bind)

    private val viewModel: ResultsViewModel by viewModel()

    /**
     * The argument is read once, on first use; a missing argument becomes an empty string.
     */
    private val code by lazy {
        arguments?.getString(KEY_CODE) ?: ""
    }

    /**
     * This is assigned in onViewCreated before the items observer, which uses it, is registered.
     */
    private lateinit var adapter: PromoCodesAdapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.applyPaddingInsets()

        adapter = PromoCodesAdapter { onPromoCodeClick(it) }
        binding.list.adapter = adapter

        binding.header.setLeftIconClickListener {
            requireActivity().onBackPressed()
        }

        binding.refresh.setOnRefreshListener(this::refreshData)

        // The first load and pull-to-refresh both pass the KEY_CODE argument.
        viewModel.fetch(code)
        viewModel.items.observe(
            viewLifecycleOwner,
            Observer {
                // Any delivered list ends the refresh spinner.
                binding.refresh.isRefreshing = false
                adapter.submit(it)
            })
        viewModel.message.observe(
            viewLifecycleOwner,
            Observer {
                showMessage(it)
            })
        viewModel.sourceLive.observe(
            viewLifecycleOwner,
            Observer {
                openSource(it)
            })
    }

    /**
     * The host activity must implement ChatActions, or this cast throws after the result has
     * already been set.
     */
    private fun onPromoCodeClick(item: PaymentInfo) {
        // The pre-order screen listens under these keys for the chosen code.
        parentFragmentManager.setFragmentResult("requestKeyPromoCode", bundleOf("bundleKeyPromoCode" to item.promoCode))
        (requireActivity() as ChatActions).dispose()
    }

    private fun refreshData() {
        viewModel.fetch(code)
    }

    /** What the server answered instead of the codes; an empty answer shows a default text. */
    private fun showMessage(message: String?) {
        if (message != null) {
            binding.refresh.isRefreshing = false
            val text = if (message.isEmpty()) requireContext().getString(R.string.verify_phone_error_auth) else message
            binding.messageText.text = text
        }
        // A null message hides the text and leaves the refresh spinner as it was.
        binding.messageText.isVisible = message != null
    }

    private fun openSource(url: String?) {

    }
}
