/*
 * Drives the catalogue's first screen from ShoppingViewModel: the gender comes from searchLiveData
 * (women when empty), and the categories come from itemsLiveData, loaded only when absent. Both
 * observers redraw through showCategories, which filters the loaded categories by gender. Tabs and
 * view model follow each other both ways: a tab tap calls selectGender, and a new gender selects
 * its tab. Paths from the buttons and from the navigation activity's pathFlow go through
 * openSection, which picks a destination from the first path segment.
 */
package unnamed

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.tabs.TabLayout
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import ua.callelix.intertop.R
import ua.callelix.intertop.ui.catalog.NavigationActivity

/**
 * The catalogue tab's first screen: search and scanner, the gender tabs, the brands and purchases
 * entries, and the catalogue's top categories (GET shopping/categories) of the chosen gender.
 */
class CatalogFragment : BaseFragment(R.layout.fragment_catalog) {
    override val screenName: String = "CatalogFragment"

    private val binding by viewBinding(FragmentCatalogBinding::bind)
    private val viewModel: ShoppingViewModel by viewModel()
    private val host by lazy { requireActivity() as ActivityHost }
    private lateinit var adapter: CategoryAdapter

    /**
     * Computed on each read, so it always follows the view model; a null or empty value gives
     * Gender.WOMEN.value.
     */
    private val gender: String
        get() = viewModel.searchLiveData.value?.takeIf { it.isNotEmpty() } ?: Gender.WOMEN.value

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.root.applyInsetsListener()

        binding.searchField.setOnClickListener { host.openSearch(gender) }
        binding.scanButton.setOnClickListener { host.openBarcodeScanner() }
        binding.brandsButton.setOnClickListener { openSection(BRANDS) }
        binding.purchasedButton.setOnClickListener { openSection(PURCHASED) }

        adapter = CategoryAdapter { category, _ -> openCategory(category) }
        binding.categoriesList.layoutManager = LinearLayoutManager(requireContext())
        binding.categoriesList.adapter = adapter

        // One tab per Gender constant, in declaration order, each tagged with the value string
        // that searchLiveData is compared against.
        Gender.values().forEach { binding.genderTabs.addTab(binding.genderTabs.newTab().setText(genderTitle(it)).setTag(it.value)) }
        binding.genderTabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            // Comparing with gender stops a loop: when the observer below selects a tab, the tag
            // already equals gender, so selectGender is not called again.
            override fun onTabSelected(tab: TabLayout.Tab) {
                (tab.tag as? String)?.let { if (it != gender) viewModel.selectGender(it) }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}

            override fun onTabReselected(tab: TabLayout.Tab) {}
        })

        // The tab whose tag matches the new gender is selected unless it already is; a value with
        // no tab selects none, and the list is refiltered either way.
        viewModel.searchLiveData.observe(viewLifecycleOwner) { selected ->
            (0 until binding.genderTabs.tabCount).map { binding.genderTabs.getTabAt(it) }
                .firstOrNull { it?.tag == selected }?.takeIf { !it.isSelected }?.select()
            showCategories()
        }
        // Any new item list, even an empty one, hides the loader and redraws.
        viewModel.itemsLiveData.observe(viewLifecycleOwner) {
            binding.loadingView.visibility = View.GONE
            showCategories()
        }
        viewModel.errorLiveData.observe(viewLifecycleOwner) { binding.loadingView.visibility = View.GONE }

        // Loads only when nothing is loaded yet, so a recreated view reuses the view model's
        // categories.
        if (viewModel.itemsLiveData.value.isNullOrEmpty()) {
            binding.loadingView.visibility = View.VISIBLE
            viewModel.loadCategories()
        }

        // A catalogue link leaves its path for this tab (NavigationActivity.openCatalogPath): it opens here.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                val navigation = (requireActivity() as NavigationActivity).viewModel
                // Collects only while the view is started; each path is reset to null before it is
                // opened, so a return to STARTED does not open it twice.
                navigation.authInterceptor.pathFlow.filterNotNull().collect { path ->
                    navigation.authInterceptor.pathFlow.value = null
                    openSection(path)
                }
            }
        }
    }

    /** The top categories for the chosen gender (a category without a gender stands in every tab). */
    private fun showCategories() {
        // Replaces the whole list and redraws every row; a list not yet loaded shows no rows.
        adapter.items = viewModel.itemsLiveData.value.orEmpty().filter { it.gender == null || it.gender == gender }
        adapter.notifyDataSetChanged()
    }

    private fun openCategory(category: Category) {
        // Passes the category's id, image url, title and a query FilterFormatter builds from its
        // params; missing parts become empty strings.
        host.showProductFilter(
            category.id.orEmpty(), category.media?.image?.url.orEmpty(), null, null, category.title.orEmpty(),
            null, "", "", SHOPPING, gender, FilterFormatter.formatQuery(category.params.orEmpty()), "", false
        )
    }

    /**
     * Opens a place of the catalogue by its path: "brands" (all brands), "brands/<id>" (a brand),
     * "purchased", "deals/<id>", "shopping/<category>" or, as the shop's site names a listing,
     * "shopping/<gender>/<category>/<subcategory>?<filters>".
     */
    fun openSection(path: String) {
        // Only the gendered shopping branch uses the query part.
        val (place, query) = DeepLinkUtils.splitPathAndQuery(path)
        // Slashes at both ends are trimmed first, so "/brands/" and "brands" give the same parts;
        // id is the second segment, or empty.
        val parts = place.trim('/').split("/")
        val id = parts.getOrNull(1).orEmpty()
        // Branches are tried in order: "brands" without an id opens the list, and only an id
        // reaches the grid. A path no branch takes, such as "deals" with no id, does nothing.
        when {
            parts[0] == BRANDS && id.isEmpty() -> {
                // The brands list is added on top of this fragment in the same container, found
                // from this view's parent, and put on the back stack so back returns here.
                val container = (requireView().parent as View).id
                parentFragmentManager.beginTransaction()
                    .add(container, BrandsFragment().apply { arguments = Bundle().apply { putString("title", this@CatalogFragment.getString(R.string.brands)) } }, BrandsFragment::class.java.simpleName)
                    .addToBackStack(BrandsFragment::class.java.simpleName)
                    .commit()
            }
            // A brand id opens its product grid with empty cover and name.
            parts[0] == BRANDS -> host.openProductGrid("", "", id, null, gender)
            parts[0] == PURCHASED ->
                host.showProductFilter(CATALOG, "", null, null, getString(R.string.intertop_home_btn_categories), null, "", "", PURCHASED, gender, "", "", false)
            parts[0] == DEALS && id.isNotEmpty() ->
                host.showProductFilter("", "", null, null, "", null, "", id, DEALS, gender, "", "", false)
            // Here the second segment is a gender value; the third and fourth segments (empty when
            // absent) and the parsed query go to openFilteredListing together with "deeplink".
            parts[0] == SHOPPING && Gender.values().any { it.value == id } -> requireActivity().openFilteredListing(
                parts.getOrNull(2).orEmpty(), id, parts.getOrNull(3).orEmpty(), SHOPPING, "", "", FilterFormatter.parseQuery(query), null, "deeplink"
            )
            // Reached only when the second segment is not a gender value, which the branch above
            // takes, so it is used as a category id.
            parts[0] == SHOPPING && id.isNotEmpty() ->
                host.showProductFilter(id, "", null, null, "", null, "", "", SHOPPING, gender, "", "", false)
        }
    }

    private fun genderTitle(gender: Gender): String = getString(
        when (gender) {
            Gender.WOMEN -> R.string.gender_women
            Gender.MEN -> R.string.gender_men
            Gender.BOYS -> R.string.gender_boys
            Gender.GIRLS -> R.string.gender_girls
            Gender.HOME -> R.string.gender_home
        }
    )

    companion object {
        private const val BRANDS = "brands"
        private const val PURCHASED = "purchased"
        private const val DEALS = "deals"
        private const val SHOPPING = "shopping"
        // The purchases of the whole catalogue: GET purchased/catalog/{gender}.
        private const val CATALOG = "catalog"
    }
}
