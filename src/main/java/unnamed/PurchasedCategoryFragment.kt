/*
 * Category screen variant that requests its section only when the view model holds no section
 * genders yet. It restyles the header with a fixed categories title, a dark gray background and a
 * fixed image.
 */
package unnamed

import androidx.core.content.ContextCompat
import ua.callelix.intertop.R

class PurchasedCategoryFragment : CategoryFragment() {
    override fun loadData() {
        // The elvis run calls loadSection only when sectionGenders is null, so existing data is
        // reused.
        viewModel.sectionGenders.value ?: run {
            viewModel.loadSection(sectionKey)
        }
    }
    override fun updateHeader() {
        binding.titleView.apply {
            text = getString(R.string.intertop_home_btn_categories)
            setTextColor(ContextCompat.getColor(requireContext(), R.color.on_primary))
        }

        binding.layoutBg.background = ContextCompat.getDrawable(requireContext(), R.color.grayDark)
        binding.image.apply {
            setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.h1))
        }

        binding.appBar.clearInsets()
        binding.image.applyInsetsListener()
    }
    override val screenName: String
        get() = "PurchasedCategoryFragment"
}
