package unnamed

import android.animation.ObjectAnimator
import android.os.Bundle
import android.transition.TransitionInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.RadioButton
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.coroutineScope
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.GridLayoutManager
import com.google.android.material.tabs.TabLayout
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import ua.callelix.intertop.databinding.FragmentListingBinding
import ua.callelix.intertop.ui.catalog.shopping.filter.FilterViewModel
import ua.callelix.intertop.ui.catalog.shopping.listing.adapter.InfiniteScrollListener
import java.util.HashMap

class ListingFragment : BaseFragment(2131558510) {

    private val tag = "ListingFragment"
    override fun provideTag(): String = tag

    private val binding by viewBinding(FragmentListingBinding::bind)

    private lateinit var gridSpacingItemDecoration: GridSpacingItemDecoration
    private lateinit var listRecyclerAdapter: ProductListAdapter

    private val contentProvider: Bundle? by lazy { arguments }

    private val listingViewModel: ListingViewModel by lazy(LazyThreadSafetyMode.NONE) {
        val store = viewModelStore
        val extras = defaultViewModelCreationExtras
        val scope = CommonExtensions.scopeOf(this)
        ViewModelResolver.resolve(ListingViewModel::class, store, extras, null, scope, null)
    }

    private val titleProvider: String? by lazy { arguments?.getString("title") }
    private val paramsProvider: String by lazy { arguments?.getString("params").orEmpty() }

    private val headerAdapter = GridAdapter()

    private val filterViewModel: FilterViewModel by lazy {
        ViewModelProvider(requireActivity())[FilterViewModel::class.java]
    }

    private val productViewModel: ShoppingViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        CommonExtensions.scopeOf(this).get(ShoppingViewModel::class, null, null)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Forces onViewStateRestored to rebuild the filter category from the params argument after
        // recreation.
        outState.putBoolean("reload_data", true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        BaseFragment.prepareView(this, this)
        val transition = TransitionInflater.from(requireContext())
            .inflateTransition(2132148224)
        exitTransition = transition

        binding.title.alpha = 0f
        // The title fades in from 150 ms to 500 ms after the view is created.
        val directAnimation = ObjectAnimator.ofFloat(binding.title, View.ALPHA, 0f, 1f)
        directAnimation.startDelay = 150
        directAnimation.duration = 350
        directAnimation.start()

        with(binding) {
            ViewUtils2.attachAppBarInsets(categoryTop, appBarLayout)
        }
        binding.tabLayout.apply {
            filterViewModel.categoryItems.observe(viewLifecycleOwner) {
                visibility = if (it.isNullOrEmpty()) View.GONE else View.VISIBLE
            }
            a(object : TabLayout.d {
                override fun a(tab: TabLayout.g) {}

                override fun b(tab: TabLayout.g) {
                    (tab.a as? String)?.let {
                        productViewModel.getCategoryProductList(it)
                        filterViewModel.apply {
                            category = it
                            refreshFilters()
                            loadFilterCategories()
                        }
                    }
                }

                override fun c(tab: TabLayout.g) {}
            })
        }

        binding.title.text = titleProvider

        val linearLayoutManager = GridLayoutManager(requireContext(), 2).apply {
            spanSizeLookup = GridSpanSizeLookup(this@ListingFragment)
        }
        listRecyclerAdapter = ProductListAdapter {
            listingViewModel.onProductClick(it)
        }
        // Asks the view model for more offers when the list scrolls near its end.
        InfiniteScrollListener(binding.catalogList, {
            listingViewModel.loadMoreOffers()
        }, ListPlaceAnalyticsData.DEFAULT)

        gridSpacingItemDecoration = GridSpacingItemDecoration(requireContext())
        binding.catalogList.apply {
            // Header sections come before the products in a single list.
            adapter = ConcatAdapter(headerAdapter, listRecyclerAdapter)
            layoutManager = linearLayoutManager
            addItemDecoration(gridSpacingItemDecoration)
        }

        viewLifecycleOwner.lifecycle.coroutineScope.launch {
            // collectLatest drops an unfinished submit when newer paging data arrives. The
            // coroutine stops with the view lifecycle.
            listingViewModel.offers.collectLatest {
                listRecyclerAdapter.submitData(it)
            }
        }

        filterViewModel.updateSignal.observe(viewLifecycleOwner) {
            listingViewModel.applyFilters()
        }
        filterViewModel.selectedFilterState.observe(viewLifecycleOwner) {
            listingViewModel.selectedFilterState = it
        }

        filterViewModel.loadingState.observe(viewLifecycleOwner) {
            if (it) {
                binding.progress.visibility = View.VISIBLE
                binding.progress.b()
            } else {
                binding.progress.visibility = View.GONE
            }
        }

        listingViewModel.clearSignal.observe(viewLifecycleOwner) {
            if (it) {
                binding.catalogList.scrollToPosition(0)
            }
        }
        listingViewModel.resultState.observe(viewLifecycleOwner) {
            binding.progress.visibility = View.GONE
        }

        viewLifecycleOwner.lifecycle.coroutineScope.launch {
            listingViewModel.sections.collectLatest {
                headerAdapter.submitList(it)
            }
        }

        ViewUtils2.clearInsets(binding.collapsingToolbar)

        binding.back.setOnClickListener {
            requireActivity().finish()
        }
        ViewUtils2.applyInsetsListener(binding.back)

        binding.categoryTopRemovePick.setOnClickListener {
            binding.categoryTopClose.visibility = View.GONE
            filterViewModel.loadFilterCategories()
        }
        // The spinner shows until resultState emits or loadingState turns false.
        binding.progress.b()
        binding.progress.visibility = View.VISIBLE
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)

        if (savedInstanceState != null && savedInstanceState.getBoolean("reload_data", false)) {
            val parseMap = HashMap<String, String>()
            // Params are ';'-separated key=value pairs. For example, "category=shoes;query" gives
            // category "shoes" and query "". Pairs with more than one '=' are skipped, and missing
            // keys become "".
            val map = paramsProvider.split(";")
            map.forEach {
                val arr = it.split("=")
                if (arr.size == 2) {
                    parseMap[arr[0]] = arr[1]
                }
                if (arr.size == 1) {
                    parseMap[arr[0]] = ""
                }
            }
            filterViewModel.updateCategory(
                parseMap["category"].orEmpty(),
                parseMap["gender"].orEmpty(),
                parseMap["subcategory"].orEmpty(),
                parseMap["sectionType"].orEmpty(),
                parseMap["sectionId"].orEmpty(),
                parseMap["query"].orEmpty(),
                ParamUtils.parseParams(parseMap["getParams"].orEmpty())
            )
        }
    }

    fun setCategories(root: Tree) {
        var subRoots = root.next
        if (subRoots.isEmpty()) {
            binding.categoryContainer.visibility = View.GONE
        } else {
            val parentCategory = root.parent
            if (parentCategory == null) {
                // A top-level root with a single child is skipped. The child's parent is cleared,
                // so it is shown as the root and no back button appears.
                if (subRoots.size == 1) {
                    subRoots[0].parent = null
                    setCategories(subRoots[0])
                    return
                } else {
                    // The back button is hidden, and animated only when its visibility actually
                    // changes.
                    if (binding.categoryTopClose.visibility != View.GONE) {
                        binding.categoryTopClose.animation = AnimationUtils.loadAnimation(
                            requireContext(),
                            2130772037
                        )
                        binding.categoryTopClose.visibility = View.GONE
                    }
                }
            } else {
                // The back button returns to the parent level, with the parent's own children as
                // choices.
                binding.categoryTopClose.setOnClickListener {
                    setCategories(parentCategory)
                }
                if (binding.categoryTopClose.visibility != View.VISIBLE) {
                    binding.categoryTopClose.animation =
                        AnimationUtils.loadAnimation(requireContext(), 2130772034)
                    binding.categoryTopClose.visibility = View.VISIBLE
                }
            }
            // Old buttons are removed so repeated calls do not stack choices.
            binding.radioGroup.removeAllViews()
            binding.categoryContainer.visibility = View.VISIBLE

            var currentSelectedChild: RadioButton? = null
            subRoots.forEach {

                val button = requireActivity().layoutInflater.inflate(
                    2131558695,
                    binding.radioGroup,
                    false
                ) as RadioButton

                button.text = it.label
                button.tag = it
                button.setOnCheckedChangeListener { buttonView, isChecked ->
                    if (buttonView.isPressed && isChecked) {
                        setCategories(buttonView.tag as Tree)
                    }
                }

                // A child whose value equals its parent's value is shown as selected.
                if (it.value == it.parent?.value) {
                    currentSelectedChild = button
                }

                val animation: Animation =
                    AnimationUtils.loadAnimation(requireContext(), 2130771997)
                animation.duration = 500
                button.startAnimation(animation)
                binding.radioGroup.addView(button)
            }

            currentSelectedChild?.isChecked = true

            binding.categoryContainer.scrollTo(currentSelectedChild?.scrollX ?: 0, 0)
        }
    }

    companion object
}
