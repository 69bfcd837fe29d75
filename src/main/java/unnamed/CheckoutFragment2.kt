package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AnimationUtils
import android.view.inputmethod.EditorInfo
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import ua.callelix.intertop.ui.catalog.shopping.filter.FilterViewModel

/**
 * This screen edits one filter in one of three modes: single choice, multi choice with search, or
 * price range. It commits the result back to the view model in isValid.
 */
class CheckoutFragment2 : BaseFragment(R.layout.fragment_filter_item), Verifiable {
    override val logTag: String = "FilterItemFragment"
    private val binding by viewBinding(FragmentFilterItemBinding::bind)
    private val catalogView by LazyFactory.create<CatalogView>(FilterArgumentProvider(this, 0))
    private val viewModel by LazyFactory.create<FilterViewModel>(ViewModelInitializer(this, 0))
    private val helper by LazyFactory.create(MultiSourceThunk(this, 26))
    private val filterItem by LazyFactory.create<FilterEntity2>(FilterArgumentProvider(this, 1))
    private val filterName by LazyFactory.create<String>(ViewModelInitializer(this, 1))
    private val originalValues: ArrayList<String> = arrayListOf()
    private val currentValues: ArrayList<String> = arrayListOf()
    var selectedItemBinding: ItemRangeBinding? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ViewUtils2.applyInsetsHandler(
            binding.rootLayout, InsetsListener(3, binding.rootLayout)
        )
        // A blank filter name opens the menu, but setup still continues afterwards.
        if (filterName.isBlank()) catalogView.openMenu()
        binding.titleText.text = filterItem.label
        binding.applyLayout.setOnClickListener(ApplyClickListener(this, 16))
        binding.resetImage.setOnClickListener(ClickHandler4(this, 19))
        binding.toggleButton.isActivated = true
        binding.toggleButton.setOnClickListener(ClickHandler5(this, 22))
        viewModel.productsQuantity.observe(viewLifecycleOwner, ActionDispatcher(this, 16))
        // These are two separate lists, so later edits to currentValues leave originalValues as
        // the baseline that isValid compares against.
        originalValues.addAll(ParamUtils.valuesFor(filterName, viewModel.filterParams))
        currentValues.addAll(ParamUtils.valuesFor(filterName, viewModel.filterParams))
        // The stored values for this filter are copied into both lists and then the key is dropped
        // from filterParams. It stays absent until isValid or applyRange writes it back.
        viewModel.filterParams.remove(filterName)
        when {
            filterItem.type == SelectionMode.SINGLE.label -> {
                binding.filterContainer.removeAllViews()
                // The previous selection is cleared before the rows are rebuilt, so no reference
                // to a removed row survives.
                selectedItemBinding = null

                filterItem.items?.forEach { subItem ->
                    val child = ItemRangeBinding.inflate(requireActivity().layoutInflater, null)
                    with(child) {
                        labelText.text = subItem.label
                        if (currentValues.contains(subItem.id)) {
                            checkIcon.visibility = View.VISIBLE
                            // If several ids match currentValues, every match shows a check icon,
                            // but only the last one is kept as selectedItemBinding.
                            selectedItemBinding = this
                        }
                        // A swatch is shown only for the "color" filter and only when the item has
                        // a color. Every other row hides the container.
                        if (filterName == "color" && subItem.color != null) {
                            swatch.setBackgroundColor(ViewUtils2.parseColorOrDefault(subItem.color))
                            colorContainer.visibility = View.VISIBLE
                        } else {
                            colorContainer.visibility = View.GONE
                        }
                        root.apply {
                            // Each row carries its item id as its tag.
                            tag = subItem.id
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
                binding.searchField.observeText(UpdateCallable(4, this, adapter))
                binding.searchField.addListener(SearchClearListener(this, 4))
            }

            filterItem.type == SelectionMode.RANGE.label -> {
                binding.filterContainer.removeAllViews()
                val min = filterItem.range?.min
                val max = filterItem.range?.max

                if (min != null && max != null) {
                    // The pending lower bound is used only when it lies strictly inside (min,
                    // max), and null counts as 0.0. Example: min 100, max 5000, pending 0 gives
                    // curMin 100.
                    val curMin = when {
                        (viewModel.pendingCategories.value ?: 0.0) > (min.value ?: 0.0) && (viewModel.pendingCategories.value
                            ?: 0.0) < (max.value ?: 0.0) -> viewModel.pendingCategories.value

                        else -> min.value
                    }
                    // This mirrors curMin for the upper bound. Example: min 100, max 5000, pending
                    // 6000 falls outside, so curMax is 5000.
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
                        // A null curMin or curMax falls back to 0.0 on the seekbar.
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
                        minField.addStartWatcher(ValueWatcherStart(minField, this))
                        minField.addEndWatcher(ValueWatcherEnd(minField, this))
                        maxField.setImeOptions(EditorInfo.IME_ACTION_DONE)
                        maxField.addStartWatcher(MaxValueFocusListener(maxField, this))
                        maxField.addEndWatcher(ValueWatcherEndMax(maxField, this))
                        // Quick-select presets split the price span into quarters
                        val step = ((max.value ?: 0.0) - (min.value ?: 0.0)) / 4.0
                        // Example: min 0, max 4000 gives a step of 1000 and presets split at 1000,
                        // 2000 and 3000.
                        val delta1stStep = (min.value ?: 0.0) + step
                        val delta2ndStep = delta1stStep + step
                        val delta3rdStep = delta2ndStep + step
                        // Presets are filled in only when the span is at least 1000. Otherwise the
                        // four action views keep their layout text and get no click listeners.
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
                        binding.filterContainer.addView(view)
                    }
                }
            }
        }
    }

    /**
     * The keyboard is hidden first so that no text field is still being edited when values are
     * committed.
     */
    override fun isValid(): Boolean {
        requireActivity().hideKeyboard()
        if (filterItem.type == SelectionMode.RANGE.label) {
            viewModel.updateSignal.value = true
            // The loading state is raised only when at least one pending bound is not exactly 0.0.
            // A null bound also counts as non-zero here.
            if (viewModel.pendingCategories.value != 0.0 || viewModel.pendingFilters.value != 0.0) {
                viewModel.loadingState.value = true
            }
        } else {
            val quantity = viewModel.productsQuantity.value
            // A null quantity, or any non-zero one, commits the edited values. A quantity of
            // exactly 0 restores originalValues instead.
            if (quantity == null || quantity != 0) {
                when {
                    // ArrayList equality compares elements in order, so the same ids in a
                    // different order count as a change.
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
                viewModel.filterParams[filterName] = originalValues
                if (filterItem.sticky == true) {
                    viewModel.prefs.put(filterName, originalValues)
                }
                viewModel.updateSignal.value = false
            }
        }
        viewModel.loadProductsQuantity()
        // This always returns false, whichever branch ran.
        return false
    }

    fun applyRange(seekbarRange: SeekbarRange, min: Float, max: Float) {
        seekbarRange.minStartValue = min
        seekbarRange.selectedMinValue = min
        seekbarRange.maxStartValue = max
        seekbarRange.selectedMaxValue = max
        seekbarRange.applyRange()
        // The pending bounds keep their existing currency, and only the amount is replaced.
        viewModel.pendingCategories = FilterPrice(min.toDouble(), viewModel.pendingCategories.currency)
        viewModel.pendingFilters = FilterPrice(max.toDouble(), viewModel.pendingFilters.currency)
        // toInt truncates the bounds, so 150.7 and 999.9 are stored as "150,999".
        viewModel.filterParams[filterName] = arrayListOfObjects("${min.toInt()},${max.toInt()}")
        viewModel.loadProductsQuantity()
    }

    companion object {

        fun formatPrice(value: Double, currency: Currency2) =
            ParamUtils.format(ParamUtils.currencyFormat(currency), value)
    }
}
