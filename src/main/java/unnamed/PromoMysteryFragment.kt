/*
 * Screen that shows one mystery-box promo passed in its arguments and lets the user buy it.
 * onViewCreated fills the image, texts and success block from that parcel. It then wires close to
 * pop the back stack and the action text to ProfileViewModel.buy. The view model is
 * activity-scoped, and its purchase and error LiveData are observed with the view lifecycle to
 * refresh the success block or show a Snackbar.
 */
package unnamed

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import com.google.android.material.snackbar.Snackbar
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import ua.callelix.intertop.R

class PromoMysteryFragment : BaseFragment(R.layout.fragment_mystery_box) {
    override val screenName: String = "MysteryBoxFragment"

    private val binding by viewBinding(BindingFactory.instance)
    /**
     * The promo is parsed from arguments on first access and is null when the argument is missing,
     * so every use below is null-safe.
     */
    private val state by lazy {
        arguments?.parcelable<PromoParcel>("ARG_PROMO_MYSTERY")
    }
    private val viewModel: ProfileViewModel by activityViewModel()
    private val first by lazy {
        arguments
    }

    /**
     * One shared instance binds the fragment's root view to the generated binding.
     */
    private class BindingFactory : (View) -> FragmentMysteryBoxBinding {
        companion object {
            val instance = BindingFactory()
        }

        override fun invoke(p0: View) = FragmentMysteryBoxBinding.bind(p0)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            ViewUtils2.applyPaddingInsetsOnce(rootView)

            state?.attachments?.opened?.url?.let {
                boxImage.loadPlaceholderCompat(it)
            }

            // The success block is shown only when the promo already carries a success result; the
            // purchase observer later applies the same rule.
            successContainer.isVisible = state?.success != null
            successTitleText.text = state?.success?.title ?: ""
            successSubtitleText.text = state?.success?.details ?: ""
            labelText.text = state?.label ?: ""
            val time = state?.timestamp?.let {
                requireContext().formatTime(it)
            }
            // The time line stays empty when there is no timestamp, rather than showing the
            // template without a value.
            timeText.text = if (time == null) "" else getString(R.string.time_airdrop, time)
            descriptionText.text = state?.description?.text ?: ""
            actionText.text = state?.actionDetail?.label ?: ""
            closeButton.setOnClickListener {
                parentFragmentManager.popBackStack()
            }
            // The box is bought with the card's bonuses; what it gave shows in the success block.
            actionText.setOnClickListener {
                // A promo without an itemId sends no purchase request.
                state?.itemId?.let { viewModel.buy(it) }
            }
        }
        // The purchase LiveData belongs to the activity-scoped view model and can carry other
        // promos, so results for a different itemId are ignored.
        viewModel.purchase.observe(viewLifecycleOwner) { (promoId, bought) ->
            if (promoId != state?.itemId) return@observe
            binding.successContainer.isVisible = bought.success != null
            binding.successTitleText.text = bought.success?.title ?: ""
            binding.successSubtitleText.text = bought.success?.details ?: ""
        }
        // Null or empty messages are dropped, so no blank Snackbar appears.
        viewModel.errorMessage.observe(viewLifecycleOwner) { message ->
            if (!message.isNullOrEmpty()) Snackbar.make(binding.rootView, message, Snackbar.LENGTH_SHORT).show()
        }
    }

    companion object
}
