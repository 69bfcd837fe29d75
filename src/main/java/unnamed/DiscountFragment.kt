package unnamed

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController

class DiscountFragment : BaseFragment(R.layout.fragment_discount) {

    companion object

    override val TAG: String = "DiscountFragment"

    private val binding: FragmentDiscountBinding by viewBinding(FragmentDiscountBinding::bind)

    private val viewModel: LoyaltyViewModel by activityViewModels()
    /**
     * Read once, on first access, from the activity-scoped view model, so later updates to the
     * LiveData are not shown here. It is null if nothing has been posted yet.
     */
    private val discount: LoyaltyEntityItem? by lazy { viewModel._loyaltyEntityItemLiveData.value }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.root.applyPaddingInsetsOnce()

        discount?.media?.url?.let {
            binding.discountIv.loadPlaceholderCompat(it)
        }
        // The success icon follows the presence of the success block, not its title text.
        binding.ivSuccess.isVisible = discount?.success != null
        binding.textDiscount.text = discount?.success?.title ?: ""
        binding.textDiscountSuccess.text = discount?.success?.subtitle ?: ""
        binding.tvDiscountPercentSuccess.text = discount?.label ?: ""
        val timestampVal = discount?.timestamp?.let {
            requireContext().formatDate(it)
        }
        // With no timestamp this would format the literal "null", so the line below uses it only
        // when a date exists.
        val dateText = getString(R.string.discount_date, timestampVal)
        binding.tvDate.text =
            if (timestampVal == null) "" else dateText
        binding.termsText.text = discount?.description?.details ?: ""
        binding.buttonTitle.text = discount?.actionDetail?.label ?: ""

        // Set the click listeners for the buttons
        binding.backButton.setOnClickListener { findNavController().navigateUp() }
        binding.buttonTitle.setOnClickListener { }
    }
}
