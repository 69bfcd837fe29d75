/*
 * Shows and edits the values of one catalog filter, held in a FilterViewModel scoped to the
 * activity, with one of three editors chosen by the filter's type: a single choice list of
 * inflated rows, a searchable multi choice RecyclerView, or a price range slider with quarter
 * presets. onViewCreated copies the filter's values from filterParams into originalValues and
 * currentValues and then removes that entry. The nested listeners handle the edits: list taps
 * change currentValues and report them through updateFilterValue, while slider and preset changes
 * go through applyRange. isValid writes the result back to filterParams, and the apply and back
 * buttons call it before leaving. The products' count LiveData turns the apply button on or off.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AnimationUtils
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ua.callelix.intertop.R
import ua.callelix.intertop.ui.catalog.shopping.filter.FilterViewModel
import ua.callelix.intertop.ui.views.input.label.DefaultTextField
import ua.callelix.intertop.ui.views.seekbar.IntertopRangeSeekbar

class CheckoutFragment2 : BaseFragment(R.layout.fragment_filter_item), Verifiable {
    override val screenName: String = "FilterItemFragment"
    private val binding by viewBinding(FragmentFilterItemBinding::bind)
    /**
     * The host activity must implement ActivityHost, or the cast throws ClassCastException on
     * first use.
     */
    private val catalogView: ActivityHost by lazy { requireActivity() as ActivityHost }
    /**
     * The key joins the class's simple name with helper, so fragments given the same listing id
     * share one instance within the activity, and a missing id leaves the key as the class name
     * alone.
     */
    private val viewModel: FilterViewModel by lazy {
        ViewModelProvider(requireActivity(), ShoppingFilterViewModelFactory())[FilterViewModel::class.java.simpleName + helper, FilterViewModel::class.java]
    }
    private val helper: String by lazy { arguments?.getString("listing_view_model_id").orEmpty() }
    /**
     * If the argument is absent, a default FilterEntity is used, and filterName is then blank.
     */
    private val filterItem: FilterEntity by lazy { arguments?.getParcelable<FilterEntity>("filter_entity") ?: FilterEntity() }
    private val filterName: String by lazy { filterItem.id.orEmpty() }
    /**
     * Snapshot of the values on entry; isValid compares currentValues against it and restores it
     * when no product matches.
     */
    private val originalValues: ArrayList<String> = arrayListOf()
    /**
     * The working selection; the multi choice adapter receives this same list object, so its
     * toggles and the reset button act on one list.
     */
    private val currentValues: ArrayList<String> = arrayListOf()
    /**
     * The single choice row whose check icon is shown; the reset button and the next row tap hide
     * its icon through this reference.
     */
    var selectedItemBinding: ItemRangeBinding? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ViewUtils2.applyInsetsHandler(
            binding.rootLayout, InsetsListener(3, binding.rootLayout)
        )
        // With no filter id the menu is opened, but the setup below still runs.
        if (filterName.isBlank()) catalogView.openMenu()
        binding.titleText.text = filterItem.label
        binding.applyLayout.setOnClickListener(ApplyClickListener(this, 16))
        binding.resetImage.setOnClickListener(ClickHandler4(this, 19))
        binding.toggleButton.isActivated = true
        binding.toggleButton.setOnClickListener(ClickHandler5(this, 22))
        // Each new count enables apply only when it is non-null and non-zero.
        viewModel.productsQuantity.observe(viewLifecycleOwner, ActionDispatcher(this, 16))
        // Both lists are filled separately from the same values, so editing currentValues never
        // changes originalValues.
        originalValues.addAll(ParamUtils.valuesFor(filterName, viewModel.filterParams))
        currentValues.addAll(ParamUtils.valuesFor(filterName, viewModel.filterParams))
        // The entry stays out of filterParams while this screen edits it; updateFilterValue,
        // applyRange or isValid put it back, and in range mode isValid only restores it when
        // nothing else has.
        viewModel.filterParams.remove(filterName)
        // A type matching none of the three labels leaves the container empty.
        when {
            filterItem.type == SelectionMode.SINGLE.label -> {
                binding.filterContainer.removeAllViews()
                selectedItemBinding = null

                filterItem.items?.forEach { subItem ->
                    val child = ItemRangeBinding.inflate(requireActivity().layoutInflater, null)
                    with(child) {
                        labelText.text = subItem.label
                        // Every row whose value is already chosen shows its check, and
                        // selectedItemBinding ends on the last such row.
                        if (currentValues.contains(subItem.value)) {
                            checkIcon.visibility = View.VISIBLE
                            selectedItemBinding = this
                        }
                        val swatchColor = subItem.color
                        // Only the filter with id "color" shows swatches, and only for options
                        // that carry a color.
                        if (filterName == "color" && swatchColor != null) {
                            swatch.setBackgroundColor(ViewUtils2.parseColorOrDefault(swatchColor))
                            colorContainer.visibility = View.VISIBLE
                        } else {
                            colorContainer.visibility = View.GONE
                        }
                        root.apply {
                            // DispatchClickListener reads this tag back as the value to choose.
                            tag = subItem.value
                            setOnClickListener(DispatchClickListener(12, this@CheckoutFragment2, child))
                        }
                        binding.filterContainer.addView(root)
                    }
                }
            }

            filterItem.type == SelectionMode.MULTI.label -> {
                binding.filterContainer.visibility = View.GONE
                binding.searchField.visibility = View.VISIBLE
                binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())

                // selectedValues is passed a fresh empty list, while currentValues is the
                // fragment's own list, not a copy.
                val adapter = FilterItemAdapter(
                    binding = binding,
                    filterItem = filterItem,
                    viewModel = viewModel,
                    currentValues = currentValues,
                    selectedValues = arrayListOf(),
                    items = filterItem.items ?: emptyList()
                )
                binding.recyclerView.adapter = adapter
                binding.recyclerView.setLayoutAnimation(
                    AnimationUtils.loadLayoutAnimation(
                        requireActivity(), R.anim.layout_animation_fall_down
                    )
                )
                binding.recyclerView.adapter?.notifyDataSetChanged()
                binding.recyclerView.scheduleLayoutAnimation()
                binding.recyclerView.isVisible = true
                // Each text change reruns the adapter's label filter.
                binding.searchField.observeText(UpdateCallable(4, this, adapter))
                binding.searchField.setOnEditorActionListener(SearchClearListener(this, 4))
            }

            filterItem.type == SelectionMode.RANGE.label -> {
                binding.filterContainer.removeAllViews()
                val min = filterItem.range?.from
                val max = filterItem.range?.to

                if (min != null && max != null) {
                    // The pending lower value is used only when it lies strictly between the
                    // bounds, for example bounds 100..5000 with pending 300 give 300, while a
                    // pending 0 or null falls back to 100.
                    val curMin = when {
                        (viewModel.pendingCategories.value ?: 0.0) > (min.value ?: 0.0) && (viewModel.pendingCategories.value
                            ?: 0.0) < (max.value ?: 0.0) -> viewModel.pendingCategories.value

                        else -> min.value
                    }
                    // Same rule for the upper value: with bounds 100..5000, a pending 4200 gives
                    // 4200, while 0 or a value of 5000 or more gives 5000.
                    val curMax = when {
                        (viewModel.pendingFilters.value ?: 0.0) < (max.value ?: 0.0) && (viewModel.pendingFilters.value
                            ?: 0.0) > (min.value ?: 0.0) -> viewModel.pendingFilters.value

                        else -> max.value
                    }
                    val currency = min.currency
                    val view = LayoutInflater.from(requireContext())
                        .inflate(R.layout.item_range_seekbar, binding.filterContainer, false)
                    val childBinding = RangeItemBinding.bind(view)
                    with(childBinding) {
                        // Start and selected values are set to the same numbers, and the absolute
                        // limits equal the min and max limits, before applyRange draws them.
                        seekbarRange.minStartValue = (curMin ?: 0.0).toFloat()
                        seekbarRange.selectedMinValue = (curMin ?: 0.0).toFloat()
                        seekbarRange.maxStartValue = (curMax ?: 0.0).toFloat()
                        seekbarRange.selectedMaxValue = (curMax ?: 0.0).toFloat()
                        seekbarRange.step = 1f
                        seekbarRange.absoluteMinValue = (min.value ?: 0.0).toFloat()
                        seekbarRange.minValue = (min.value ?: 0.0).toFloat()
                        seekbarRange.absoluteMaxValue = (max.value ?: 0.0).toFloat()
                        seekbarRange.maxValue = (max.value ?: 0.0).toFloat()
                        seekbarRange.sensitivity = 50f
                        seekbarRange.applyRange()
                        seekbarRange.setOnRangeSeekbarChangeListener(RangeChangeListener(this, this@CheckoutFragment2, currency))
                        seekbarRange.setOnRangeSeekbarFinalValueListener(RangeFinalListener(this, this@CheckoutFragment2, currency))
                        minField.setImeOptions(EditorInfo.IME_ACTION_DONE)
                        // Losing focus copies the min field into the selected minimum; Done also
                        // redraws the slider through applyRange.
                        minField.addStartWatcher(ValueWatcherStart(minField, this))
                        minField.onDone(ValueWatcherEnd(minField, this))
                        maxField.setImeOptions(EditorInfo.IME_ACTION_DONE)
                        maxField.addStartWatcher(MaxValueFocusListener(maxField, this))
                        maxField.onDone(ValueWatcherEndMax(maxField, this))
                        // Quick-select presets split the price span into quarters
                        val step = ((max.value ?: 0.0) - (min.value ?: 0.0)) / 4.0
                        // For bounds 0..2000 the step is 500, so the preset edges are 500, 1000
                        // and 1500.
                        val delta1stStep = (min.value ?: 0.0) + step
                        val delta2ndStep = delta1stStep + step
                        val delta3rdStep = delta2ndStep + step
                        // Presets get labels and click listeners only when the span is at least
                        // 1000; for bounds 0..800 this block is skipped.
                        if ((max.value ?: 0.0) - (min.value ?: 0.0) >= 1000.0) {
                            actionMin.text =
                                getString(R.string.filters_actions_min, formatPrice(delta1stStep, currency))
                            actionMidLow.text = getString(
                                R.string.filters_actions_mid,
                                formatPrice(delta1stStep, currency),
                                formatPrice(delta2ndStep, currency)
                            )
                            actionMidHigh.text = getString(
                                R.string.filters_actions_mid,
                                formatPrice(delta2ndStep, currency),
                                formatPrice(delta3rdStep, currency)
                            )
                            actionMax.text =
                                getString(R.string.filters_actions_max, formatPrice(delta3rdStep, currency))
                            // The first preset runs from the lower bound to the first edge, for
                            // example 0..500.
                            actionMin.setOnClickListener(MinClickListener(delta1stStep, this@CheckoutFragment2, min, this))
                            actionMidLow.setOnClickListener(
                                MidLowClickListener(this@CheckoutFragment2, this, delta1stStep, delta2ndStep)
                            )
                            actionMidHigh.setOnClickListener(
                                MidHighClickListener(this@CheckoutFragment2, this, delta2ndStep, delta3rdStep)
                            )
                            actionMax.setOnClickListener(
                                RangeSeekbarClickListener(delta3rdStep, this@CheckoutFragment2, max, this)
                            )
                        }
                        // The view was inflated with this container as parent but not attached, so
                        // it is added here.
                        binding.filterContainer.addView(view)
                    }
                }
            }
        }
    }

    /**
     * Always returns false; both callers ignore the result and leave the screen anyway. It ends by
     * asking for a fresh products' count in every branch.
     */
    override fun isValid(): Boolean {
        requireActivity().hideKeyboard()
        if (filterItem.type == SelectionMode.RANGE.label) {
            // applyRange has already written "min,max" if the slider was moved, so the entry
            // copied on entry is restored only when the slider was left alone.
            if (filterName !in viewModel.filterParams && currentValues.isNotEmpty()) {
                viewModel.filterParams[filterName] = currentValues
            }
            viewModel.updateSignal.value = true
            // A null pending value also differs from 0.0, so it counts as a set range here.
            if (viewModel.pendingCategories.value != 0.0 || viewModel.pendingFilters.value != 0.0) {
                viewModel.loadingState.value = true
            }
        } else {
            val quantity = viewModel.productsQuantity.value
            // A count not yet known (null) is treated like a non-zero one, so the edits are kept.
            if (quantity == null || quantity != 0) {
                when {
                    // ArrayList equality compares elements in order, so original [a, b] and
                    // current [b, a] count as a change.
                    originalValues != currentValues -> {
                        viewModel.filterParams[filterName] = currentValues
                        if (filterItem.sticky == true) {
                            viewModel.prefs.put(filterName, currentValues)
                        } else if (currentValues.isNotEmpty()) {
                            viewModel.loadingState.value = true
                        }
                        viewModel.updateSignal.value = true
                    }

                    originalValues == currentValues -> {
                        viewModel.filterParams[filterName] = currentValues
                        if (filterItem.sticky == true) {
                            viewModel.prefs.put(filterName, currentValues)
                        }
                        viewModel.updateSignal.value = false
                    }
                }
            } else {
                // When no product matches, the edits are dropped and the values from entry are
                // written back.
                viewModel.filterParams[filterName] = originalValues
                if (filterItem.sticky == true) {
                    viewModel.prefs.put(filterName, originalValues)
                }
                viewModel.updateSignal.value = false
            }
        }
        viewModel.loadProductsQuantity()
        return false
    }

    /**
     * Moves both thumbs, stores the bounds as pending values and writes the filter as whole
     * numbers: min 250.7 and max 900 become "250,900", because toInt truncates. It then asks for
     * the products' count.
     */
    fun applyRange(seekbarRange: IntertopRangeSeekbar, min: Float, max: Float) {
        seekbarRange.minStartValue = min
        seekbarRange.selectedMinValue = min
        seekbarRange.maxStartValue = max
        seekbarRange.selectedMaxValue = max
        seekbarRange.applyRange()
        viewModel.pendingCategories = RangeBound(min.toDouble())
        viewModel.pendingFilters = RangeBound(max.toDouble())
        viewModel.filterParams[filterName] = arrayListOf("${min.toInt()},${max.toInt()}")
        viewModel.loadProductsQuantity()
    }

    companion object {

        /**
         * Builds the price text from the currency's symbol and the value; presets use it for their
         * labels.
         */
        fun formatPrice(value: Double, currency: Currency2?) =
            ParamUtils.formatPrice(ParamUtils.currencySymbol(currency), value)
    }

    /** Apply: commits the edited values (isValid) and closes the filters. */
    class ApplyClickListener(private val fragment: CheckoutFragment2, private val kind: Int) : View.OnClickListener {
        override fun onClick(v: View) {
            // The commit comes first, so the filter's entry is back in filterParams before the
            // overlay closes.
            fragment.isValid()
            fragment.catalogView.closeOverlay()
        }
    }

    /** Reset: no value of this filter stays chosen; the count is asked for again. */
    class ClickHandler4(private val fragment: CheckoutFragment2, private val kind: Int) : View.OnClickListener {
        /**
         * The adapter refresh matters only in multi mode; in the other modes there is no adapter
         * and the call does nothing.
         */
        override fun onClick(v: View) {
            fragment.currentValues.clear()
            fragment.selectedItemBinding?.checkIcon?.visibility = View.INVISIBLE
            fragment.selectedItemBinding = null
            fragment.binding.recyclerView.adapter?.notifyDataSetChanged()
            // Reports the now empty list for this filter, so the count covers the other filters
            // only.
            fragment.viewModel.updateFilterValue(fragment.filterName, fragment.currentValues)
        }
    }

    /** Back: commits the edited values (isValid) and returns to the filters. */
    class ClickHandler5(private val fragment: CheckoutFragment2, private val kind: Int) : View.OnClickListener {
        override fun onClick(v: View) {
            // The commit comes first, so filterParams holds the edits before navigating back.
            fragment.isValid()
            fragment.catalogView.navigateBack()
        }
    }

    /** The products' count: apply is enabled only while some product matches. */
    class ActionDispatcher(private val fragment: CheckoutFragment2, private val kind: Int) : Observer<Int?> {
        override fun onChanged(value: Int?) {
            fragment.binding.applyLayout.isEnabled = !(value == null || value == 0)
        }
    }

    /** A single choice row: its value (the row's tag) becomes the only one chosen. */
    class DispatchClickListener(
        private val kind: Int,
        private val fragment: CheckoutFragment2,
        private val row: ItemRangeBinding
    ) : View.OnClickListener {
        /**
         * A row without a String tag is ignored; otherwise the previous check is hidden before
         * this row's check is shown.
         */
        override fun onClick(v: View) {
            val value = v.tag as? String ?: return
            fragment.selectedItemBinding?.checkIcon?.visibility = View.INVISIBLE
            fragment.selectedItemBinding = row
            row.checkIcon.visibility = View.VISIBLE
            // Clearing first keeps at most one value, for example [x] becomes [y] when the y row
            // is tapped.
            fragment.currentValues.clear()
            fragment.currentValues.add(value)
            fragment.viewModel.updateFilterValue(fragment.filterName, fragment.currentValues)
        }
    }

    /** The search text narrows the multi choice list. */
    class UpdateCallable(
        private val kind: Int,
        private val fragment: CheckoutFragment2,
        private val adapter: FilterItemAdapter
    ) : (String) -> Unit {
        override fun invoke(text: String) = adapter.filter(text)
    }

    /** The keyboard's action on the search field hides the keyboard. */
    class SearchClearListener(private val fragment: CheckoutFragment2, private val kind: Int) : TextView.OnEditorActionListener {
        /**
         * Returning false leaves the action to any other default handling.
         */
        override fun onEditorAction(v: TextView?, actionId: Int, event: android.view.KeyEvent?): Boolean {
            fragment.requireActivity().hideKeyboard()
            return false
        }
    }

    /** The slider's values are shown in the min and max fields. */
    class RangeChangeListener(
        private val row: RangeItemBinding,
        private val fragment: CheckoutFragment2,
        private val currency: Currency2?
    ) : IntertopRangeSeekbar.OnRangeSeekbarChangeListener {
        /**
         * While a thumb is dragged, both fields show whole numbers, for example 149.9 is shown as
         * 149. Neither filterParams nor the count is touched here.
         */
        override fun valueChanged(minValue: Number, maxValue: Number) {
            row.minField.setText(minValue.toInt().toString())
            row.maxField.setText(maxValue.toInt().toString())
        }
    }

    /** A thumb let go: the slider's values become the filter's range. */
    class RangeFinalListener(
        private val row: RangeItemBinding,
        private val fragment: CheckoutFragment2,
        private val currency: Currency2?
    ) : IntertopRangeSeekbar.OnRangeSeekbarFinalValueListener {
        /**
         * Only the release commits: the values are written to filterParams and the count is
         * requested.
         */
        override fun finalValue(minValue: Number, maxValue: Number) {
            fragment.applyRange(row.seekbarRange, minValue.toFloat(), maxValue.toFloat())
        }
    }

    /** When the min field loses focus, its value is copied to the slider's selected minimum. */
    class ValueWatcherStart(private val field: DefaultTextField, private val row: RangeItemBinding) : View.OnFocusChangeListener {
        override fun onFocusChange(v: View?, hasFocus: Boolean) {
            // The first parsed number becomes the lower thumb; an unparsable or empty entry
            // changes nothing.
            if (!hasFocus) parseValues(field.text)?.firstOrNull()?.let { row.seekbarRange.selectedMinValue = it.toFloat() }
        }
    }

    /** Done on the min field moves the slider's lower thumb to the typed value. */
    class ValueWatcherEnd(private val field: DefaultTextField, private val row: RangeItemBinding) : (String) -> Unit {
        override fun invoke(text: String) {
            // Uses the first parsed number and returns early when there is none.
            val min = parseValues(text)?.firstOrNull() ?: return
            row.seekbarRange.selectedMinValue = min.toFloat()
            row.seekbarRange.applyRange()
        }
    }

    /** Done on the max field moves the slider's upper thumb to the typed value. */
    class ValueWatcherEndMax(private val field: DefaultTextField, private val row: RangeItemBinding) : (String) -> Unit {
        override fun invoke(text: String) {
            // Uses the last parsed number, so the upper thumb takes the final value typed.
            val max = parseValues(text)?.lastOrNull() ?: return
            row.seekbarRange.selectedMaxValue = max.toFloat()
            row.seekbarRange.applyRange()
        }
    }

    /** The first preset: from the range's lower bound up to [value]. */
    class MinClickListener(
        private val value: Double,
        private val fragment: CheckoutFragment2,
        private val min: PriceEntity,
        private val row: RangeItemBinding
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            // A missing lower bound is treated as 0.
            fragment.applyRange(row.seekbarRange, (min.value ?: 0.0).toFloat(), value.toFloat())
        }
    }

    /** The second and third presets: from [from] to [to]. */
    class MidLowClickListener(
        private val fragment: CheckoutFragment2,
        private val row: RangeItemBinding,
        private val from: Double,
        private val to: Double
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            fragment.applyRange(row.seekbarRange, from.toFloat(), to.toFloat())
        }
    }

    /**
     * The multi choice list: a tap adds or removes the option's value in [currentValues] and asks
     * for the count with them; [filter] keeps the options whose label holds the search text.
     */
    class FilterItemAdapter(
        private val binding: FragmentFilterItemBinding,
        private val filterItem: FilterEntity,
        private val viewModel: FilterViewModel,
        private val currentValues: ArrayList<String>,
        private val selectedValues: ArrayList<String>,
        private val items: List<FilterOption>
    ) : RecyclerView.Adapter<FilterItemAdapter.Holder>() {
        /**
         * The options currently listed; filter rebuilds it from the full items list, so narrowing
         * the search never loses options.
         */
        private var shown: List<FilterOption> = items

        class Holder(val row: ItemRangeBinding) : RecyclerView.ViewHolder(row.root)

        fun filter(text: String) {
            /**
             * A case-insensitive match anywhere in the label, for example "red" keeps "Dark Red";
             * a null label is matched as empty text.
             */
            shown = items.filter { it.label.orEmpty().contains(text, ignoreCase = true) }
            notifyDataSetChanged()
        }

        override fun getItemCount() = shown.size

        override fun onCreateViewHolder(parent: android.view.ViewGroup, viewType: Int) =
            Holder(ItemRangeBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val item = shown[position]
            holder.row.labelText.text = item.label
            holder.row.colorContainer.visibility = View.GONE
            // Checks are redrawn from the shared currentValues each time, so a reset followed by
            // notifyDataSetChanged clears them all.
            holder.row.checkIcon.visibility = if (item.value in currentValues) View.VISIBLE else View.INVISIBLE
            holder.row.root.setOnClickListener {
                // An option without a value cannot be toggled.
                val value = item.value ?: return@setOnClickListener
                // remove returns false when the value was absent, so one tap adds it and the next
                // removes it.
                if (!currentValues.remove(value)) currentValues.add(value)
                notifyItemChanged(holder.bindingAdapterPosition)
                // The filter id used here is the same one the fragment reads into filterName.
                viewModel.updateFilterValue(filterItem.id.orEmpty(), currentValues)
            }
        }
    }
}

/** The third preset is the second's click with its own bounds. */
typealias MidHighClickListener = CheckoutFragment2.MidLowClickListener
