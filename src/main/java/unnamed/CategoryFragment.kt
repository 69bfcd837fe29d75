/*
 * Shows a category screen: a header built from the arguments, one tab per category the view model
 * loads, and a list of subcategories for the chosen tab. onViewCreated reads the arguments, builds
 * the adapter, seeds the view model's cache, starts loading and then observes three LiveData
 * streams: categoriesState rebuilds the tabs, tabsState fills the list and filtersState toggles
 * the loading view. Choosing a tab loads its content and records the selection. Tapping a
 * subcategory or the search field goes through openFilter, which primes an activity-scoped filter
 * view model and asks the host activity to open the listing.
 */
package unnamed

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.tabs.TabLayout
import org.koin.androidx.viewmodel.ext.android.viewModel
import ua.callelix.intertop.R
import ua.callelix.intertop.ui.catalog.shopping.filter.FilterViewModel

open class CategoryFragment : BaseFragment2(R.layout.fragment_category1) {
    override val screenName: String = "Category1Fragment"

    val binding by viewBinding(FragmentCategory1Binding::bind)
    /**
     * The hosting activity must implement ActivityHost, or the first access throws
     * ClassCastException; it is only used when opening a listing.
     */
    private val activityHost by lazy { requireActivity() as ActivityHost }

    val viewModel: PurchasedCategoryViewModel by viewModel()

    /**
     * Each missing argument falls back to an empty string, so the view model and the filter always
     * receive non-null values.
     */
    private val categoryId by lazy { arguments?.getString("category") ?: "" }
    private val titleText by lazy { arguments?.getString("title_text") ?: "" }
    private val subtitleText by lazy { arguments?.getString("description_text") ?: "" }
    private val sectionType by lazy { arguments?.getString("section_type") ?: "" }
    val sectionId by lazy { arguments?.getString("section_id") ?: "" }
    private val getParams by lazy { arguments?.getString("path_params") ?: "" }
    // The place of the section's loads: its type, for a deal "deals/<deal id>".
    val sectionKey by lazy { arguments?.getString("section_key") ?: if (sectionType == "deals") "deals/$sectionId" else sectionType }
    private val searchQuery by lazy { arguments?.getString("search_query") ?: "" }
    // The gender tab the screen opens on, until the user chooses one.
    private val gender by lazy { arguments?.getString("gender") ?: "" }

    private var transitionUrl = ""
    private lateinit var adapter: CategoryAdapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupFragment(this)

        // Read before updateHeader below, which picks colours and the close icon from whether this
        // URL is empty.
        transitionUrl = arguments?.getString(TRANSITION_URL_ARG) ?: ""
        viewModel.setCategoryId(categoryId)

        with(binding) {
            collapsingLayout.applyPaddingInsets()
            btnClose.applyMarginInsets()

            updateHeader()

            // Must be assigned before the observers below are registered, since
            // subscribeToTabsState reads this lateinit adapter.
            // The listing is of the gender tab the categories were loaded for.
            adapter = CategoryAdapter { item, itemView ->
                openFilter(
                    linkedMapOf(), FilterFormatter.parseQuery(getParams), categoryId, viewModel.selectedFilter.value.orEmpty(),
                    item.id.orEmpty(), sectionType, sectionId, "", itemView
                )
            }
            rvCategories.adapter = this@CategoryFragment.adapter

            // The search field opens the listing with no category, gender or subcategory, only the
            // section and the path parameters.
            searchField.setOnClickListener {
                openFilter(
                    linkedMapOf(), FilterFormatter.parseQuery(getParams), "", "",
                    "", sectionType, sectionId, "", it
                )
            }

            btnClose.setOnClickListener {
                requireActivity().onBackPressedDispatcher.onBackPressed()
            }
        }

        // Seeds the cache under sectionKey with the parsed path parameters before anything is
        // loaded.
        viewModel.putCache(sectionKey, FilterFormatter.parseQuery(getParams))
        if (searchQuery.isNotEmpty()) {
            viewModel.loadTabContent(searchQuery)
        }
        loadData()

        viewModel.categoriesState.observe(viewLifecycleOwner, ::onContentChanged)
        viewModel.tabsState.observe(viewLifecycleOwner, ::subscribeToTabsState)
        viewModel.filtersState.observe(viewLifecycleOwner, ::onFiltersStateChanged)
    }

    fun onTabSelected(tab: TabLayout.Tab?) {
        // The tag holds the category id set in setupTabs; a null tab or tag loads and selects
        // nothing.
        val tabId = tab?.tag as String?
        tabId?.let {
            viewModel.loadTabContent(it)
            viewModel.select(categoryId, it, sectionType, sectionId)
        }
    }

    /**
     * Loads only while no categories have been delivered, so a view re-created over the same view
     * model reuses them instead of reloading.
     */
    open fun loadData() {
        if (viewModel.categoriesState.value == null) {
            viewModel.loadCategories(
                categoryId,
                sectionKey
            )
        }
    }

    private fun onContentChanged(tabs: List<Category>?) {
        if (tabs != null) {
            setupTabs(tabs)
        }
    }

    private fun subscribeToTabsState(items: List<Category>?) {
        // A null emission empties the list, and the whole list is redrawn because no per-item diff
        // is made.
        adapter.items = items.orEmpty()
        adapter.notifyDataSetChanged()
    }

    private fun onFiltersStateChanged(isLoading: Boolean?) {
        // Null is treated like false and hides the loading view.
        binding.loadingView.visibility = if (isLoading == true) View.VISIBLE else View.GONE
    }

    fun setupTabs(tabs: List<Category>) {
        with(binding) {
            contentLayout.attachAppBarInsets(appBarLayout)

            // Hidden once categories arrive; filtersState can show it again.
            loadingView.visibility = View.GONE

            // Cleared first so a repeated emission does not append duplicate tabs or listeners.
            tabLayout.clearOnTabSelectedListeners()
            tabLayout.removeAllTabs()
            // Stays 0 when no id matches the selected filter (the gender argument while none is
            // selected), so the first tab is chosen; with no tabs, getTabAt returns null and nothing loads.
            var i = 0

            tabs.forEachIndexed { index, category ->
                val tab = tabLayout.newTab().apply {
                    text = category.title
                    tag = category.id
                }
                tabLayout.addTab(tab)
                // If several tabs share the matching id, the last one is chosen.
                if (category.id == (viewModel.selectedFilter.value ?: gender)) {
                    i = index
                }
            }

            val selectedTab = tabLayout.getTabAt(i)
            selectedTab?.select()

            // Called directly because the listener is attached only after this selection, so the
            // select call above does not reach it.
            onTabSelected(selectedTab)

            tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    this@CategoryFragment.onTabSelected(tab)
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {}

                override fun onTabReselected(tab: TabLayout.Tab?) {}
            })
        }
    }

    fun openFilter(
        getParams: LinkedHashMap<String, String>,
        extraParams: HashMap<String, String>,
        category: String,
        gender: String,
        subcategory: String,
        sectionType: String,
        sectionId: String,
        analyticsSource: String,
        itemView: View
    ) {
        // Entries of extraParams overwrite equal keys from getParams but keep their first
        // position: {a=1} followed by {a=2, b=3} gives {a=2, b=3}.
        val params = LinkedHashMap<String, String>()
        params.putAll(getParams)
        params.putAll(extraParams)

        val paramsString = FilterFormatter.formatQuery(params)
        // For category 12, an empty gender and subcategory, section type deals and section id 7,
        // the postfix reads
        // category=12;gender=;subcategory=;sectionType=deals;sectionId=7;query=;getParams=
        // followed by the formatted parameters.
        val postfix =
            "category=$category;gender=$gender;subcategory=$subcategory;sectionType=$sectionType;sectionId=$sectionId;query=;getParams=$paramsString"

        // The activity-scoped filter view model is keyed by the full selection
        ViewModelProvider(requireActivity(), ShoppingFilterViewModelFactory())
            .get(FilterViewModel::class.java.simpleName + postfix, FilterViewModel::class)
            .apply {
                updateCategory(
                    category,
                    gender,
                    subcategory,
                    sectionType,
                    sectionId,
                    "",
                    HashMap<String, Any>(params)
                )
            }

        // The listing gets the same postfix that keys the filter view model updated above, plus
        // the screen title and the analytics source.
        activityHost.openListing(0, postfix, titleText, analyticsSource)
    }

    open fun updateHeader() {
        with(binding) {
            ivIcon.loadPlaceholder(transitionUrl)
            tvName.text = titleText
            tvCount.text = subtitleText

            // An empty transition URL selects the bgFill text colour and the primary close icon;
            // any other URL selects textLight and the white icon.
            val textColorRes =
                if (transitionUrl.isEmpty()) R.color.bgFill else R.color.textLight
            val textColor = ContextCompat.getColor(requireContext(), textColorRes)
            tvName.setTextColor(textColor)
            tvCount.setTextColor(textColor)

            val iconRes = if (transitionUrl.isEmpty()) {
                R.drawable.ic_close_primary
            } else {
                R.drawable.ic_close_white
            }
            btnClose.setImageDrawable(ContextCompat.getDrawable(requireContext(), iconRes))

            // Transition names follow the title, image URL and subtitle, so a shared-element
            // transition can pair these views with views given the same values.
            tvName.transitionName = titleText
            ivIcon.transitionName = transitionUrl
            tvCount.transitionName = subtitleText
        }
    }

    companion object {
        private const val TRANSITION_URL_ARG = "transition_url"
    }
}
