/*
 * Lists a listing's sort orders as radio buttons, driven by filtersResult of the listing's own
 * FilterViewModel. The view model comes from the activity's store under the class name plus the
 * listing id, so it is the instance the listing reads. On a pick, filterParams, isDefaultSort and
 * updateSignal change before the overlay closes.
 */
package unnamed

import android.os.Bundle
import android.view.View
import android.widget.RadioButton
import androidx.lifecycle.ViewModelProvider
import ua.callelix.intertop.R
import ua.callelix.intertop.ui.catalog.shopping.filter.FilterViewModel

/**
 * The sort orders of a listing, shown over it: choosing one puts it in the listing's filter params
 * and reloads the listing.
 */
class SortingFragment : BaseFragment(R.layout.fragment_sorting) {
    override val screenName: String = "SortingFragment"

    private val binding by viewBinding(FragmentSortingBinding::bind)

    // The listing's filter view model, stored in the activity under the listing's key.
    private val listingId by lazy { arguments?.getString("listing_view_model_id").orEmpty() }
    private val viewModel by lazy {
        // With an empty listing id, the key is the bare class name.
        ViewModelProvider(requireActivity(), ShoppingFilterViewModelFactory())[FilterViewModel::class.java.simpleName + listingId, FilterViewModel::class.java]
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupFragment(this, this)
        binding.root.applyPaddingInsets()
        binding.bBack.setOnClickListener { (requireActivity() as ActivityHost).closeOverlay() }
        viewModel.filtersResult.observe(viewLifecycleOwner) { showSorting(it?.sorting.orEmpty()) }
        // Filters are fetched only when none are held yet, so reopening the overlay reuses the
        // last result, which the observer above renders.
        if (viewModel.filtersResult.value == null) {
            viewModel.loadFilters(false)
        }
    }

    private fun showSorting(sorting: List<FilterEntity>) {
        // Clearing first makes each new filtersResult replace the buttons rather than add to them.
        binding.sortGroup.removeAllViews()
        // A sort already in the params wins over the server's selected flag. For example, params
        // holding ["x"] check only the option whose value is "x".
        val chosen = (viewModel.filterParams[SORT] as? List<*>)?.firstOrNull()?.toString()
        sorting.forEach { entity ->
            val key = entity.id ?: SORT
            entity.items.orEmpty().forEach { option ->
                val button = layoutInflater.inflate(R.layout.item_listing_radio, binding.sortGroup, false) as RadioButton
                button.text = option.label
                button.isChecked = if (chosen != null) option.value == chosen else option.selected == true
                button.setOnClickListener { onSortChosen(key, option) }
                binding.sortGroup.addView(button)
            }
        }
    }

    private fun onSortChosen(key: String, option: FilterOption) {
        // An option without a value is ignored, and the overlay stays open.
        val value = option.value ?: return
        // The one-element list replaces whatever was stored under this key before.
        viewModel.filterParams[key] = arrayListOf(value)
        // A sort the user chose survives the next rebuild of the params.
        viewModel.isDefaultSort = false
        viewModel.updateSignal.value = true
        (requireActivity() as ActivityHost).closeOverlay()
    }

    companion object {
        private const val SORT = "sort"
    }
}
