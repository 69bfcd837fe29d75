/*
 * Pager adapter that builds one page per category entry. Each page is a list that shows a shimmer,
 * then either sections with an optional header or an error with retry, driven by the shared
 * sectionsState of a Koin-injected view model. instantiateItem prepares the page's filter params
 * and registers an observer, which destroyItem removes by the page's view. instantiateItem also
 * sets activity and navigation, so openFilter needs at least one page created while the fragment
 * was attached.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.PagerAdapter

import java.util.ArrayList
import java.util.HashMap
import java.util.LinkedHashMap

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

import ua.callelix.intertop.ui.catalog.shopping.filter.FilterViewModel

class CategoryPagerAdapter(
    val fragment: Fragment,
    val categories: ArrayList<String?>,
    val category: String,
    val gender: String,
    val sectionId: String,

    ) : PagerAdapter(), KoinComponent {
    lateinit var activity: FragmentActivity
    lateinit var navigation: ActivityHost
    /**
     * query stays empty for the adapter's lifetime and is passed as it is to parseQuery,
     * openFilterFragment and mapAdapterSections.
     */
    val query = ""

    val viewModelLazy = inject<PurchasedCategoryViewModel>()

    /**
     * The view model is resolved from Koin on the first call and reused afterwards, so all pages
     * share one instance and one sectionsState.
     */
    fun getViewModel() = viewModelLazy.value

    /**
     * Maps each page's root view to its observer. The root view is also the page object that
     * ViewPager passes back to destroyItem.
     */
    private val pageObservers = HashMap<View, Observer<Any?>>()


    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
        // This stops a destroyed page from reacting to state updates until the fragment itself is
        // destroyed.
        pageObservers.remove(obj)?.let { getViewModel().sectionsState.removeObserver(it) }
    }

    override fun getCount(): Int {
        return categories.size
    }

    override fun instantiateItem(collection: ViewGroup, position: Int): Any {
        val binding = CategoryPageItemBinding.inflate(LayoutInflater.from(collection.context))
        val rvContainer = binding.root
        val item = categories[position]
        // With no attached activity the page is added empty and gets no observer. A null category
        // entry likewise gives a blank page.
        fragment.activity?.let { fragmentActivity ->
            activity = fragmentActivity
            navigation = (fragmentActivity as ActivityHost)
            if (item != null) {
                val category = category
                val categoryGender = gender
                val subCategory = sectionId

                @Suppress("UNCHECKED_CAST")
                val getParams = LinkedHashMap<String, String>()
                // With an empty gender, params are copied from a map stored earlier under
                // sectionId plus a slash (sectionId "42" gives key "42/"). Otherwise the parsed
                // query is used and stored under the bare sectionId.
                if (categoryGender.isEmpty()) {
                    getParams.putAll(
                        (getViewModel().filterState.filterSectionMap["$subCategory/$categoryGender"] as Map<String, String>?)
                            ?: LinkedHashMap()
                    )
                } else {
                    val filterMap = FilterFormatter.parseQuery(query)
                    getParams.putAll(FilterFormatter.parseQuery(query))
                    getViewModel().filterState.filterSectionMap[subCategory] = filterMap
                }

                binding.categoryItemsRv.setDemoShimmerDuration(1000)
                binding.categoryItemsRv.k0()
                // Each instantiated page adds its own observer tied to the fragment lifecycle.
                // destroyItem removes the observer of the page it destroys.
                val observer = Observer<Any?> { state ->
                    when (state) {
                        is DashboardFeedsState.Error -> {
                            binding.categoryItemsRv.hideShimmerAdapter()
                            // Retry shows the shimmer again and requests the page with paging
                            // disabled, reusing this page's item as the query and its getParams.
                            binding.showError(message = state.errorInfo.message) {
                                binding.categoryItemsRv.k0()
                                getViewModel().getNextPage(
                                    type = category,
                                    gender = categoryGender,
                                    section = subCategory,
                                    isPagingEnabled = false,
                                    query = item,
                                    getParams = getParams,
                                )
                            }
                        }
                        is DashboardFeedsState.Successfully -> {
                            binding.categoryItemsRv.hideShimmerAdapter()
                            rvContainer.hideError()
                            val response = state.response
                            // Sections are drawn only when hideEmptyUI returns a view, which also
                            // serves as the header's root.
                            val hideEmptyUI = rvContainer.hideEmptyUI()
                            if (hideEmptyUI!=null) {
                                // The header appears when the response has text or showViewAll is
                                // true. Its view-all action opens the filter screen with this
                                // page's params and always passes 0 applied filters.
                                if (response.text != null || response.showViewAll == true) {
                                    initializeOverlayHeader(
                                        response = response,
                                        context = rvContainer.context,
                                        root = hideEmptyUI,
                                        showViewAll = response.showViewAll,
                                        viewAll = {
                                            fragment.openFilterFragment(
                                                category = category,
                                                gender = categoryGender,
                                                sectionType = Constants.CATEGORIES,
                                                sectionId = subCategory,
                                                sectionName = item,
                                                activityInstance = activity,
                                                query = query,
                                                filterMap = getParams
                                            )
                                        },
                                        appliedFilters = 0
                                    )
                                }
                                mapAdapterSections(
                                    state = state,
                                    type = category,
                                    gender = categoryGender,
                                    section = subCategory,
                                    activity = activity,
                                    response = response,
                                    containerView = rvContainer,
                                    sectionName = item,
                                    query = query
                                )
                            }
                        }
                        is DashboardFeedsState.Loading -> {
                            binding.categoryItemsRv.k0()
                        }
                        else -> {
                            Unit
                        }
                    }
                }
                // Every page observes the same sectionsState, so one update redraws all live
                // pages. The fragment as owner also detaches them when it is destroyed.
                getViewModel().sectionsState.observe(fragment, observer)
                pageObservers[rvContainer] = observer
            }
        }
        collection.addView(rvContainer)
        return rvContainer
    }

    /**
     * Merges both param maps, keys the FilterViewModel by the full filter combination, loads that
     * combination into it and opens the share dialog.
     */
    fun openFilter(
        queryParams: LinkedHashMap<String, String>,
        getParams: HashMap<String, String>,
        category: String,
        gender: String,
        subcategory: String,
        sectionType: String,
        sectionName: String,
        query: String,
        toolbar: View,
    ) {
        val filters = LinkedHashMap<String, String>()
        filters.putAll(queryParams)
        // getParams is added last, so it wins on a shared key: queryParams {sort=price} and
        // getParams {sort=new} give sort=new.
        filters.putAll(getParams)
        val getParamQuery = FilterFormatter.formatQuery(filters)
        // sectionName fills the sectionId slot and the query slot is always empty, so pages that
        // differ only in their query argument share a key.
        val key = "category=$category;gender=$gender;subcategory=$subcategory;sectionType=$sectionType;sectionId=$sectionName;query=;getParams=$getParamQuery"
        val provider = ViewModelProvider(
            activity.viewModelStore,
            ShoppingFilterViewModelFactory(),
            activity.defaultViewModelCreationExtras
        )
        // Appending the key to the class's simple name means the same combination reuses its
        // FilterViewModel from the activity's store, while any differing value creates a new one.
        val viewModel = provider.get(FilterViewModel::class.java.simpleName + key, FilterViewModel::class)
        viewModel.updateCategory(
            category = category,
            gender = gender,
            subcategory = subcategory,
            sectionType = sectionType,
            sectionId = sectionName,
            query = "",
            getParams = filters
        )
        // The query argument only names the category in the dialog; the key and the view model
        // both get an empty query.
        navigation.openShareDialog(categoryName = query, toolbar = toolbar, key = key)
    }

    /**
     * instantiateItem returns the root view as the page object, so a view matches only the object
     * it was returned as.
     */
    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view == `object`
    }
}
