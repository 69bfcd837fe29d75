package unnamed

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.asLiveData
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import ua.callelix.intertop.R

/**
 * The loyalty screen behind the profile's "all coupons" tap (NavigationActivity.openBonusInfo): the
 * bonus card's balance, the bonuses still on their way, and the way to the card's history.
 */
class BonusInfoFragment : BaseFragment(R.layout.fragment_bonus_info) {
    override val screenName: String = "BonusInfoFragment"

    private val binding by viewBinding(FragmentBonusInfoBinding::bind)
    private val viewModel: ProfileViewModel by activityViewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupFragment(this)
        binding.closeButton.setOnClickListener { parentFragmentManager.popBackStack() }
        binding.historyButton.setOnClickListener { (requireActivity() as ActivityHost).openBonusHistory() }
        viewModel.profileRepository.cardFlow.asLiveData().observe(viewLifecycleOwner) { account ->
            val bonuses = account?.bonuses
            binding.balanceText.text = requireContext().formatCurrency(Price(bonuses?.available ?: 0.0, bonuses?.currency))
            val reserved = bonuses?.reserved ?: 0.0
            binding.reservedText.isVisible = reserved > 0.0
            binding.reservedText.text = getString(R.string.bonus_info_reserved, requireContext().formatCurrency(Price(reserved, bonuses?.currency)))
        }
        // The balance as it stands now (orders and purchases change it).
        viewModel.loadUserFinanceCard()
    }
}
