/*
 * Shows a paged product grid for one listing, identified by the params string in its arguments,
 * with category tabs, a category radio row, and filter and sort buttons. Filter state lives in a
 * FilterViewModel kept in the activity under a key made from params, so the screens opened by the
 * filter and sort buttons work on the same instance. Its update signal pushes the filters into
 * ListingViewModel, whose offers and sections feed the product and header adapters of one
 * ConcatAdapter. After recreation from saved state, the params string is parsed back into the
 * category fields of the filter view model.
 */
@file:OptIn(KoinInternalApi::class)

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
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi
import ua.callelix.intertop.R
import ua.callelix.intertop.ui.catalog.shopping.filter.FilterViewModel
import java.util.HashMap

class ListingFragment : BaseFragment(R.layout.fragment_listing) {

    override val screenName: String = "ListingFragment"

    private val binding by viewBinding(FragmentListingBinding::bind)

    private lateinit var gridSpacingItemDecoration: GridSpacingItemDecoration
    private lateinit var listRecyclerAdapter: ProductListAdapter

    private val contentProvider: Bundle? by lazy { arguments }

    /**
     * Resolved through Koin in this fragment's scope but stored in the fragment's own
     * ViewModelStore; the lazy takes no lock, so its first access is expected on a single thread.
     */
    private val listingViewModel: ListingViewModel by lazy(LazyThreadSafetyMode.NONE) {
        val store = viewModelStore
        val extras = defaultViewModelCreationExtras
        val scope = FragmentScopes.scopeOf(this)
        resolveViewModel(ListingViewModel::class, store, null, extras, null, scope, null)
    }

    private val titleProvider: String? by lazy { arguments?.getString("title") }
    /**
     * Empty when there are no arguments; it serves both as the key suffix of the filter view model
     * and as the text parsed on restore.
     */
    private val paramsProvider: String by lazy { arguments?.getString("params").orEmpty() }

    /**
     * First in the ConcatAdapter, so its sections sit above the products.
     */
    val headerAdapter = GridAdapter()

    /**
     * The key is the class's simple name followed by params: params "category=5" gives
     * "FilterViewModelcategory=5", so listings with equal params share one instance and listings
     * with different params do not.
     */
    private val filterViewModel: FilterViewModel by lazy {
        // Stored in the activity under the listing's key by the screen that opened the listing.
        ViewModelProvider(requireActivity(), ShoppingFilterViewModelFactory())[FilterViewModel::class.java.simpleName + paramsProvider, FilterViewModel::class.java]
    }

    private val productViewModel: ShoppingViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        FragmentScopes.scopeOf(this).get(ShoppingViewModel::class, null, null)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Marks the saved state so onViewStateRestored can tell a recreated fragment from a first
        // start.
        outState.putBoolean("reload_data", true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupFragment(this, this)
        val transition = TransitionInflater.from(requireContext())
            .inflateTransition(R.transition.fade)
        exitTransition = transition

        // The title starts transparent and fades in over 350 ms after a 150 ms delay.
        binding.title.alpha = 0f
        val directAnimation = ObjectAnimator.ofFloat(binding.title, View.ALPHA, 0f, 1f)
        directAnimation.startDelay = 150
        directAnimation.duration = 350
        directAnimation.start()

        with(binding) {
            categoryTop.attachAppBarInsets(appBarLayout)
        }
        binding.tabLayout.apply {
            // Each emission rebuilds every tab, and the tab whose id equals the current category
            // is added as selected; the bar is hidden when the list is null or empty.
            filterViewModel.categoryItems.observe(viewLifecycleOwner) {
                visibility = if (it.isNullOrEmpty()) View.GONE else View.VISIBLE
                // One tab per category of the section; its tag is the category's id.
                removeAllTabs()
                it?.forEach { item -> addTab(newTab().setText(item.title).setTag(item.id), item.id == filterViewModel.category) }
            }
            addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabReselected(tab: TabLayout.Tab) {}

                override fun onTabSelected(tab: TabLayout.Tab) {
                    (tab.tag as? String)?.let {
                        // The section's categories are known already, so a selection that names
                        // the current category (as when the tabs are rebuilt) loads nothing.
                        if (it == filterViewModel.category) return@let
                        filterViewModel.apply {
                            // The category is set before refreshFilters and loadFilterCategories
                            // run, so both work on the newly chosen one.
                            category = it
                            FilterViewModel.refreshFilters(this, subCategory, 2)
                            loadFilterCategories()
                        }
                    }
                }

                override fun onTabUnselected(tab: TabLayout.Tab) {}
            })
        }

        binding.title.text = titleProvider

        // Two spans per row; GridSpanSizeLookup decides how many spans each position takes.
        val linearLayoutManager = GridLayoutManager(requireContext(), 2).apply {
            spanSizeLookup = GridSpanSizeLookup(this@ListingFragment)
        }
        listRecyclerAdapter = ProductListAdapter {
            // peek reads an already loaded item without asking the pager for more and gives null
            // for a slot not loaded yet, in which case the click opens nothing.
            listRecyclerAdapter.peek(it)?.let { product -> (requireActivity() as ActivityHost).openProductInfo(product, null) }
        }

        gridSpacingItemDecoration = GridSpacingItemDecoration(requireContext())
        binding.catalogList.apply {
            adapter = ConcatAdapter(headerAdapter, listRecyclerAdapter)
            layoutManager = linearLayoutManager
            addItemDecoration(gridSpacingItemDecoration)
        }

        viewLifecycleOwner.lifecycle.coroutineScope.launch {
            // collectLatest abandons the submission of an older PagingData as soon as a newer one
            // arrives.
            listingViewModel.offers.collectLatest {
                listRecyclerAdapter.submitData(it)
            }
        }

        // Every update signal reapplies the whole current filter state, not only the part that
        // changed.
        filterViewModel.updateSignal.observe(viewLifecycleOwner) {
            listingViewModel.applyFilters(filterViewModel)
        }
        filterViewModel.selectedFilterState.observe(viewLifecycleOwner) {
            listingViewModel.selectedFilterState = it
        }

        // Loading starts the shimmer; when loading ends, the view is only hidden.
        filterViewModel.loadingState.observe(viewLifecycleOwner) {
            if (it) {
                binding.progress.visibility = View.VISIBLE
                binding.progress.startShimmer()
            } else {
                binding.progress.visibility = View.GONE
            }
        }

        listingViewModel.clearSignal.observe(viewLifecycleOwner) {
            if (it) {
                // Once the new first page is in the list: scrolled before, the list would follow its old first item.
                viewLifecycleOwner.lifecycle.coroutineScope.launch {
                    listRecyclerAdapter.onPagesUpdatedFlow.first()
                    binding.catalogList.scrollToPosition(0)
                }
            }
        }
        // Any result, whatever its value, hides the progress view.
        listingViewModel.resultState.observe(viewLifecycleOwner) {
            binding.progress.visibility = View.GONE
        }

        viewLifecycleOwner.lifecycle.coroutineScope.launch {
            listingViewModel.sections.collectLatest {
                headerAdapter.submitList(it)
            }
        }

        binding.collapsingToolbar.clearInsets()

        binding.back.setOnClickListener {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
        binding.back.applyInsetsListener()

        // The listing's filters and sort orders open over it, on the filter view model of its key.
        binding.filterButton.setOnClickListener { (requireActivity() as ActivityHost).openFilters(FilterEntity(), paramsProvider) }
        binding.sortButton.setOnClickListener { (requireActivity() as ActivityHost).openSorting(paramsProvider) }

        // Removing the pick hides the close button and reloads the categories for the current
        // filter state.
        binding.categoryTopRemovePick.setOnClickListener {
            binding.categoryTopClose.visibility = View.GONE
            filterViewModel.loadFilterCategories()
        }
        // The progress shows from the start until a result or a finished load hides it.
        binding.progress.startShimmer()
        binding.progress.visibility = View.VISIBLE
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)

        // Runs only when the bundle carries the flag set in onSaveInstanceState.
        if (savedInstanceState != null && savedInstanceState.getBoolean("reload_data", false)) {
            val parseMap = HashMap<String, String>()
            // Params are ";"-separated pieces, each either key=value or a bare key:
            // "category=12;gender=m;query" gives category "12", gender "m" and query "".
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
            // Keys absent from params are passed as empty strings, and getParams is parsed as a
            // query into a mutable map.
            filterViewModel.updateCategory(
                parseMap["category"].orEmpty(),
                parseMap["gender"].orEmpty(),
                parseMap["subcategory"].orEmpty(),
                parseMap["sectionType"].orEmpty(),
                parseMap["sectionId"].orEmpty(),
                parseMap["query"].orEmpty(),
                HashMap<String, Any>(FilterFormatter.parseQuery(parseMap["getParams"].orEmpty()))
            )
        }
    }

    /**
     * Shows the children of a category node as radio buttons: pressing a button shows that child's
     * children, and the close button returns to the node's parent. A node with no children hides
     * the whole row. At a root with exactly one child, that child is detached and shown instead,
     * so a chain of single children is skipped down to the first level that offers a choice.
     */
    fun setCategories(root: Tree) {
        var subRoots = root.next
        if (subRoots.isEmpty()) {
            binding.categoryContainer.visibility = View.GONE
        } else {
            val parentCategory = root.parent
            if (parentCategory == null) {
                if (subRoots.size == 1) {
                    // Detaching changes the tree itself, so the close button never leads back to
                    // this root.
                    subRoots[0].parent = null
                    setCategories(subRoots[0])
                    return
                } else {
                    // Fade animations are set only when visibility actually changes, so repeated
                    // calls replay nothing.
                    if (binding.categoryTopClose.visibility != View.GONE) {
                        binding.categoryTopClose.animation = AnimationUtils.loadAnimation(
                            requireContext(),
                            R.anim.anim_fade_out
                        )
                        binding.categoryTopClose.visibility = View.GONE
                    }
                }
            } else {
                binding.categoryTopClose.setOnClickListener {
                    setCategories(parentCategory)
                }
                if (binding.categoryTopClose.visibility != View.VISIBLE) {
                    binding.categoryTopClose.animation =
                        AnimationUtils.loadAnimation(requireContext(), R.anim.anim_fade_in)
                    binding.categoryTopClose.visibility = View.VISIBLE
                }
            }
            binding.radioGroup.removeAllViews()
            binding.categoryContainer.visibility = View.VISIBLE

            var currentSelectedChild: RadioButton? = null
            subRoots.forEach {

                val button = requireActivity().layoutInflater.inflate(
                    R.layout.item_listing_radio,
                    binding.radioGroup,
                    false
                ) as RadioButton

                button.text = it.label
                button.tag = it
                // Only pressed buttons react, so checking a button in code further down does not
                // recurse into setCategories.
                button.setOnCheckedChangeListener { buttonView, isChecked ->
                    if (buttonView.isPressed && isChecked) {
                        setCategories(buttonView.tag as Tree)
                    }
                }

                // A child whose value equals its parent's value becomes the checked button.
                if (it.value == it.parent?.value) {
                    currentSelectedChild = button
                }

                val animation: Animation =
                    AnimationUtils.loadAnimation(requireContext(), R.anim.anim_fade_in)
                animation.duration = 500
                button.startAnimation(animation)
                binding.radioGroup.addView(button)
            }

            currentSelectedChild?.isChecked = true

            // Posted so the button's left edge is measured after layout; with no checked button
            // the row scrolls to its start.
            binding.categoryContainer.let { container -> container.post { container.scrollTo(currentSelectedChild?.left ?: 0, 0) } }
        }
    }

    companion object {
        /** A listing over the filter view model stored under [listingId] (its key of section, path and params). */
        @JvmStatic
        fun newInstance(listingId: String, listingType: Int, title: String?, source: String, emulateRadioGroup: Boolean): ListingFragment {
            val fragment = ListingFragment()
            fragment.arguments = Bundle().apply {
                putString("params", listingId)
                putInt("listing_type", listingType)
                putString("title", title)
                putString("source", source)
                putBoolean("emulate_radio_group", emulateRadioGroup)
            }
            return fragment
        }
    }
}
