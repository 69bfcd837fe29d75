package unnamed

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import ua.callelix.intertop.R
import unnamed.FragmentFiltersBinding
import ua.callelix.intertop.ui.catalog.shopping.filter.FilterViewModel

/**
 * Shows one block per filter entity in fieldsContent and keeps viewModel.filterParams in line with
 * what each block displays.
 */
class FiltersFragment : BaseFragment(R.layout.fragment_filters) {

    private val tag = "FiltersFragment"
    override fun getFragmentTag(): String = tag

    private val binding by viewBinding(FragmentFiltersBinding::bind)
    private val viewModel by viewModel<FilterViewModel>()
    private val prefsStore by viewModel<FilterViewModel>()
    private val itemsLazy by viewModel<FilterViewModel>()

    private var filtersChanged = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupFragment(this, this)
        applyWindowInsets(binding.root)

        binding.run {
            bBack.setOnClickListener { onBackClicked() }
            bAction.setOnClickListener { onApplyClicked() }
            bReset.isActivated = true
            bReset.setOnClickListener {
                onResetClicked()
            }
        }

        viewModel.run {
            // Observers are attached before the loads start, so the first results reach
            // applyCategories and showQuantity.
            filtersResult.observe(viewLifecycleOwner) { applyCategories(it) }
            productsQuantity.observe(viewLifecycleOwner) { showQuantity(it) }
            loadFilters(false)
            loadProductsQuantity()
        }
    }

    private fun applyCategories(categories: List<FilterEntity>?) {
        // A null or empty list adds nothing, not even the trailing spacer.
        if (categories.isNullOrEmpty()) {
            return
        }

        categories.forEach { entity ->
            if (entity.name.isNullOrBlank())
                // The name keys filterParams and the sticky store, so unnamed entities get no
                // block.
                return@forEach

            when {
                entity.type == SelectionMode.SINGLE.value() ||
                        entity.type == SelectionMode.MULTI.value() -> createFieldBlock(entity)

                // A missing bound counts as 0. For example, min 100 and max 104 give 4, so no
                // block is shown.
                entity.type == SelectionMode.RANGE.value() ->
                    // A range block is only shown when the bounds are more than 5 apart
                    if ((entity.range?.max?.value ?: 0.0) - (entity.range?.min?.value ?: 0.0) <= 5.0 ||
                            entity.range == null) {
                        // A hidden range zeroes both pending bounds and drops its param, so no
                        // range for this name stays applied.
                        viewModel.pendingCategories = RangeBound(0)
                        viewModel.pendingFilters = RangeBound(0)
                        viewModel.filterParams.remove(entity.name)
                    } else {
                        createRangeBlock(entity)
                    }
            }
        }

        // This spacer is added once, after all blocks, and is 40dp tall.
        binding.fieldsContent.addView(
            AppCompatImageView(requireContext()).apply {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    context.dpToPx(40))
                setBackgroundColor(ContextCompat.getColor(context, R.color.black_glass))
            }
        )
    }

    /**
     * Picks the initial selection in this order: stored sticky values, then the current params,
     * then every available value.
     */
    private fun createFieldBlock(entity: FilterEntity) {
        val items = entity.options
        val name = entity.name
        // With no options or no name there is no block, and any param for the name is cleared.
        if (items.isNullOrEmpty() || name == null) {
            viewModel.filterParams.remove(name)
            return
        }
        val sticky = entity.sticky ?: false
        val fieldBlock = FilterItemBinding.inflate(requireActivity().layoutInflater)

        fieldBlock.apply {
            root.tag = entity

            fieldTitle.text = entity.label

            // An option with a null isAvailable counts as unavailable, and options without a value
            // are dropped.
            val availableValues = items.filter { it.isAvailable ?: false }.mapNotNull { it.value }
            val selectedValues = selectedItemsFor(name, viewModel.filterParams)
            val stickyValues = mutableListOf<String>()

            // A sticky field registers its name and starts from its stored set. A non-sticky field
            // clears any sticky value left under its name.
            if (sticky) {
                viewModel.prefs.setStickyName(name)
                stickyValues += viewModel.prefs.getStickySet(name)

            } else if (viewModel.prefs.hasStickyValue(name)) {
                viewModel.prefs.removeSticky(name)
            }

            if (stickyValues.isNotEmpty()) {
                // This is list equality, so the same values in another order do not count as the
                // default.
                val isDefault = stickyValues == availableValues
                val appliedFields = joinLabels(items, stickyValues)
                fieldReset.text = appliedFields
                fieldReset.isVisible = appliedFields.isNotEmpty()
                icReset.isInvisible = isDefault || appliedFields.isEmpty()
                // Stored sticky values replace whatever selection was in filterParams.
                viewModel.filterParams[name] = stickyValues

            } else if (selectedValues.isNotEmpty()) {
                // This is set only when the selection differs from the full available list.
                if (selectedValues != availableValues) {
                    filtersChanged = true
                }
                val isDefault = selectedValues == availableValues
                val appliedFields = joinLabels(items, selectedValues)
                icReset.isInvisible = isDefault || appliedFields.isEmpty()
                fieldReset.text = appliedFields
                fieldReset.isVisible = appliedFields.isNotEmpty()

            } else if (availableValues.isNotEmpty()) {
                val appliedFields = joinLabels(items, availableValues)
                fieldReset.text = appliedFields
                fieldReset.isVisible = appliedFields.isNotEmpty()
                icReset.isInvisible = true
                viewModel.filterParams[name] = availableValues
            }

            root.setOnClickListener {
                onFilterClicked(it)
            }
            icReset.setOnClickListener {
                onStickyClicked(name, entity, fieldBlock)
            }
        }
        binding.fieldsContent.addView(fieldBlock.root)
    }

    private fun createRangeBlock(entity: FilterEntity) {
        val fieldBlock = FilterItemBinding.inflate(requireActivity().layoutInflater)

        fieldBlock.apply {
            fieldTitle.text = entity.label
            // A bound of 0 means unset, so the text shows only when both bounds are set.
            if (viewModel.pendingCategories.value != 0.0 && viewModel.pendingFilters.value != 0.0) {
                val range = getString(
                    R.string.select_price_range_currency,
                    viewModel.pendingCategories.displayValue,
                    viewModel.pendingFilters.displayValue
                )

                fieldReset.text = range
                fieldReset.isVisible = range.isNotEmpty()
                icReset.isInvisible = range.isEmpty()
            }

            root.tag = entity

            root.setOnClickListener { onFilterClicked(it) }
            icReset.setOnClickListener { onRangeClearClicked(entity, fieldBlock) }
        }
        binding.fieldsContent.addView(fieldBlock.root)
    }

    companion object {
        @JvmStatic
        fun joinLabels(items: List<FilterOption>, selectedValues: List<String>): String {
            var namesString = ""
            items.forEach {
                if (it.value in selectedValues) {
                    if (namesString.isBlank()) {
                        namesString += it.label
                    } else {
                        namesString += ", ${it.label}"
                    }
                }
            }
            return namesString
        }
    }
}
