/*
 * Draws one block per filter from the shared filter view model's filtersResult into fieldsContent,
 * and lets the user pick values in dialogs that write into viewModel.filterParams. onViewCreated
 * wires the buttons, observes filtersResult and productsQuantity, and then starts both loads. Each
 * filters reply, and each applied choice, clears and rebuilds every block from the params. Sticky
 * filters keep their values in the view model's prefs: a block may restore them when drawn, apply
 * writes them back, and reset removes them. The view model lives in the activity, so choices
 * outlive this fragment.
 */
package unnamed

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import android.text.InputType
import android.widget.EditText
import android.widget.LinearLayout
import ua.callelix.intertop.R
import ua.callelix.intertop.ui.catalog.shopping.filter.FilterViewModel

class FiltersFragment : BaseFragment(R.layout.fragment_filters) {

    override val screenName: String = "FiltersFragment"

    private val binding by viewBinding(FragmentFiltersBinding::bind)
    // The listing's filter view model, stored in the activity under the listing's key.
    private val listingId by lazy { arguments?.getString("listing_view_model_id").orEmpty() }
    /**
     * ViewModelProvider returns the instance already stored under the same key, so each call of
     * filterViewModel yields the one view model for this listing.
     */
    private val viewModel by lazy { filterViewModel() }
    private val prefsStore by lazy { filterViewModel() }
    private val itemsLazy by lazy { filterViewModel() }

    /**
     * The key joins the class's simple name with listingId, so each listing id gets its own
     * instance in the activity's store; without the argument the key is the simple name alone.
     */
    private fun filterViewModel(): FilterViewModel =
        ViewModelProvider(requireActivity(), ShoppingFilterViewModelFactory())[FilterViewModel::class.java.simpleName + listingId, FilterViewModel::class.java]

    private var filtersChanged = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupFragment(this, this)
        binding.root.applyPaddingInsets()

        binding.run {
            bBack.setOnClickListener { onBackClicked() }
            bAction.setOnClickListener { onApplyClicked() }
            bReset.isActivated = true
            bReset.setOnClickListener {
                onResetClicked()
            }
        }

        viewModel.run {
            filtersResult.observe(viewLifecycleOwner) { applyCategories(it?.filters) }
            productsQuantity.observe(viewLifecycleOwner) { showQuantity(it) }
            // The observers are registered before the loads start, and tying them to
            // viewLifecycleOwner drops them when the view is destroyed.
            loadFilters(false)
            loadProductsQuantity()
        }
    }

    private fun applyCategories(categories: List<FilterEntity>?) {
        // Every reply of the filters replaces the blocks shown.
        binding.fieldsContent.removeAllViews()
        // A null or empty list leaves the container empty, without the closing strip.
        if (categories.isNullOrEmpty()) {
            return
        }

        // Entries with a null or blank id are skipped, and types other than single, multi and
        // range draw nothing.
        categories.forEach { entity ->
            if (entity.id.isNullOrBlank())
                return@forEach

            when {
                entity.type == SelectionMode.SINGLE.label ||
                        entity.type == SelectionMode.MULTI.label -> createFieldBlock(entity)

                entity.type == SelectionMode.RANGE.label ->
                    // A range block is only shown when the bounds are more than 5 apart
                    if ((entity.range?.to?.value ?: 0.0) - (entity.range?.from?.value ?: 0.0) <= 5.0 ||
                            entity.range == null) {
                        // A range that is too narrow zeroes the pending bounds and removes the
                        // filter from the params. For example, from 100 to 104 gives 4, which is
                        // at most 5, so no block is drawn; a missing range reads as 0 to 0.
                        viewModel.pendingCategories = RangeBound(0)
                        viewModel.pendingFilters = RangeBound(0)
                        viewModel.filterParams.remove(entity.id)
                    } else {
                        createRangeBlock(entity)
                    }
            }
        }

        // A 40 dp black_glass strip always follows the blocks.
        binding.fieldsContent.addView(
            AppCompatImageView(requireContext()).apply {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    context.dpToPx(40))
                setBackgroundColor(ContextCompat.getColor(context, R.color.black_glass))
            }
        )
    }

    private fun createFieldBlock(entity: FilterEntity) {
        val items = entity.items
        val name = entity.id
        // A filter with no items or no id draws no block, and its params entry is removed.
        if (items.isNullOrEmpty() || name == null) {
            viewModel.filterParams.remove(name)
            return
        }
        val sticky = entity.sticky ?: false
        val fieldBlock = FilterItemBinding.inflate(requireActivity().layoutInflater)

        fieldBlock.apply {
            // onFilterClicked reads the entity back from this tag.
            root.tag = entity

            fieldTitle.text = entity.label

            // These are the values of the items flagged selected, which this method treats as the
            // filter's defaults. selectedValues are whatever the params hold for the name.
            val availableValues = items.filter { it.selected ?: false }.mapNotNull { it.value }
            val selectedValues = selectedItemsFor(name, viewModel.filterParams)
            val stickyValues = mutableListOf<String>()

            // A sticky filter records its name and loads its kept values. A filter that is no
            // longer sticky drops any value kept for it.
            if (sticky) {
                viewModel.prefs.setStickyName(name)
                stickyValues += viewModel.prefs.getStickySet(name)

            } else if (viewModel.prefs.hasStickyValue(name)) {
                viewModel.prefs.removeSticky(name)
            }

            // Kept values win over the params, and the params win over the defaults. The lists are
            // compared with list equality, so order counts: defaults [a, b] against kept [b, a] is
            // not the default, and the reset icon shows.
            if (stickyValues.isNotEmpty()) {
                val isDefault = stickyValues == availableValues
                val appliedFields = joinLabels(items, stickyValues)
                fieldReset.text = appliedFields
                fieldReset.isVisible = appliedFields.isNotEmpty()
                icReset.isInvisible = isDefault || appliedFields.isEmpty()
                // Kept values overwrite whatever the params held for this name.
                viewModel.filterParams[name] = stickyValues

            } else if (selectedValues.isNotEmpty()) {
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
            // A bound of 0 counts as unchosen, so the text shows only when both bounds are
            // nonzero. For example, a chosen range of 0 to 500 shows nothing.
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

    /** The values of filter [name] in the params, as strings. */
    private fun selectedItemsFor(name: String, params: Map<String, Any>): List<String> =
        (params[name] as? List<*>)?.map { it.toString() }.orEmpty()

    private fun showQuantity(quantity: Int?) {
        // A null count shows as 0.
        binding.bAction.text = getString(R.string.filters_apply_count, (quantity ?: 0).toString())
    }

    private fun onBackClicked() {
        (requireActivity() as ActivityHost).closeOverlay()
    }

    /** Keeps the values of the sticky filters for later listings, then reloads the listing. */
    private fun onApplyClicked() {
        val editor = viewModel.prefs.preferences.edit()
        // Only sticky names with a nonempty value list are written. A sticky name with no values
        // keeps its previously stored set.
        viewModel.prefs.getStickyKeys().forEach { key ->
            val values = selectedItemsFor(key, viewModel.filterParams)
            if (values.isNotEmpty()) editor.putStringSet(key, values.toSet())
        }
        // All edits are committed together, then updateSignal is set to true and the overlay
        // closes.
        editor.apply()
        viewModel.updateSignal.value = true
        (requireActivity() as ActivityHost).closeOverlay()
    }

    /** Drops every chosen and stored value and loads the filters afresh. */
    private fun onResetClicked() {
        val editor = viewModel.prefs.preferences.edit()
        // Only keys listed as sticky are removed from the store. filterParams is not cleared here.
        viewModel.prefs.getStickyKeys().forEach { editor.remove(it) }
        editor.apply()
        FilterViewModel.refreshFilters(viewModel, viewModel.subCategory, 2)
    }

    /** Lets the user choose the values of the block's filter: one for a single filter, any for a multi one. */
    private fun onFilterClicked(view: View) {
        // A tag that is not a FilterEntity, or an entity with no id, makes the click do nothing.
        val entity = view.tag as? FilterEntity ?: return
        val name = entity.id ?: return
        if (entity.type == SelectionMode.RANGE.label) {
            onRangeClicked(entity, name)
            return
        }
        val items = entity.items.orEmpty()
        val labels = items.map { it.label.orEmpty() }.toTypedArray()
        val chosen = selectedItemsFor(name, viewModel.filterParams).toMutableList()
        val builder = MaterialAlertDialogBuilder(requireContext()).setTitle(entity.label)
        if (entity.type == SelectionMode.SINGLE.label) {
            // indexOfFirst gives -1 when no chosen value matches, which leaves no row checked. A
            // pick replaces the whole list, is applied at once, and closes the dialog.
            builder.setSingleChoiceItems(labels, items.indexOfFirst { it.value in chosen }) { dialog, which ->
                chosen.clear()
                items[which].value?.let { chosen.add(it) }
                applyValues(name, chosen)
                dialog.dismiss()
            }
        } else {
            // Toggling a box edits chosen in place. Only OK applies the list, so dismissing the
            // dialog leaves the params as they were.
            builder.setMultiChoiceItems(labels, items.map { it.value in chosen }.toBooleanArray()) { _, which, checked ->
                items[which].value?.let { if (checked) chosen.add(it) else chosen.remove(it) }
            }.setPositiveButton(android.R.string.ok) { _, _ -> applyValues(name, chosen) }
        }
        builder.show()
    }

    private fun onRangeClicked(entity: FilterEntity, name: String) {
        // The hints show the bounds truncated to whole numbers, so 99.9 shows as 99.
        val from = EditText(requireContext()).apply { inputType = InputType.TYPE_CLASS_NUMBER; hint = entity.range?.from?.value?.toLong()?.toString() }
        val to = EditText(requireContext()).apply { inputType = InputType.TYPE_CLASS_NUMBER; hint = entity.range?.to?.value?.toLong()?.toString() }
        val fields = LinearLayout(requireContext()).apply {
            orientation = LinearLayout.HORIZONTAL
            addView(from, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
            addView(to, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        }
        MaterialAlertDialogBuilder(requireContext()).setTitle(entity.label).setView(fields)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                val min = from.text.toString().toDoubleOrNull() ?: entity.range?.from?.value ?: 0.0
                val max = to.text.toString().toDoubleOrNull() ?: entity.range?.to?.value ?: 0.0
                viewModel.pendingCategories = RangeBound(min)
                viewModel.pendingFilters = RangeBound(max)
                // The params get both bounds as display strings, minimum first.
                applyValues(name, listOf(viewModel.pendingCategories.displayValue, viewModel.pendingFilters.displayValue))
            }.show()
    }

    /** Puts the values of filter [name] in the params, previews the count and redraws the blocks. */
    private fun applyValues(name: String, values: List<String>) {
        // Each store gets its own ArrayList copy, so later toggles in a dialog's chosen list do
        // not reach the params.
        viewModel.filterParams[name] = ArrayList(values)
        viewModel.updateFilterValue(name, ArrayList(values))
        // Redraws from the last filters reply, so every block is rebuilt from the updated params.
        applyCategories(viewModel.filtersResult.value?.filters)
    }

    /** The block's filter goes back to its default values and stops being kept. */
    private fun onStickyClicked(name: String, entity: FilterEntity, fieldBlock: FilterItemBinding) {
        // Unlike applyValues, this updates only this block in place and does not redraw the
        // others.
        viewModel.prefs.removeSticky(name)
        val defaults = entity.items.orEmpty().filter { it.selected ?: false }.mapNotNull { it.value }
        viewModel.filterParams[name] = defaults
        fieldBlock.fieldReset.text = joinLabels(entity.items.orEmpty(), defaults)
        fieldBlock.icReset.isInvisible = true
        viewModel.updateFilterValue(name, ArrayList(defaults))
    }

    private fun onRangeClearClicked(entity: FilterEntity, fieldBlock: FilterItemBinding) {
        viewModel.pendingCategories = RangeBound(0)
        viewModel.pendingFilters = RangeBound(0)
        entity.id?.let { viewModel.filterParams.remove(it) }
        fieldBlock.fieldReset.text = ""
        fieldBlock.fieldReset.isVisible = false
        fieldBlock.icReset.isInvisible = true
        // Only the count is reloaded; the other blocks are not redrawn.
        viewModel.loadProductsQuantity()
    }

    companion object {
        /**
         * Labels follow the items' order, not the order of selectedValues: items a, b, c with
         * selected [c, a] give "A, C". A null label adds "null", and a blank first label makes the
         * next label go in without a comma.
         */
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
