/*
 * Holds the filter state of a catalog screen: path segments, request parameters, the selected
 * filter tree and LiveData outputs. updateCategory is the entry point; it stores the new path and
 * calls refreshFilters with mask 7. refreshFilters rebuilds filterParams from sticky preferences,
 * the search query, extraParams and a kept sort value, then starts loadFilters and
 * loadProductsQuantity. Each loader cancels its own previous job before launching an IO coroutine
 * on the repository, and then posts the result. Repositories and the preference store come lazily
 * from Koin.
 */
@file:OptIn(KoinInternalApi::class)

package ua.callelix.intertop.ui.catalog.shopping.filter

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.Job
import org.koin.core.annotation.KoinInternalApi

import org.koin.core.component.KoinComponent
import unnamed.BrandRepository2
import unnamed.CatalogService
import unnamed.DeliveryOptions
import unnamed.FilterFormatter
import unnamed.GenderWrapper
import unnamed.ProductsQuantity
import unnamed.RangeBound
import org.koin.core.component.KoinScopeComponent
import unnamed.StickyFilterStore
import unnamed.TreeNode
import unnamed.ViewModelScopes
import unnamed.launchIO

class FilterViewModel : ViewModel(), KoinComponent {

    var searchQuery = ""
    /**
     * Leading path sent to every repository call. updateCategory appends subPath when subPath is
     * not blank.
     */
    var basePath = "shopping"
    /**
     * Together with section, category, subCategory and searchQuery, this forms the key that
     * updateCategory compares to decide whether anything changed.
     */
    var subPath = ""
    var section = ""
    var category = ""
    var subCategory = ""
    /** Поточний шлях section/category/subCategory. */
    var currentPath = ""
    /**
     * Root node taken from the first child of the current category in loadFilterCategories. Its
     * value replaces subCategory when refreshFilters gets bit 1, or when loadFilters picks the
     * selected filter.
     */
    var selectedFilter = TreeNode()
    val selectedFilterState = MutableLiveData<TreeNode>()
    var pendingCategories: RangeBound = RangeBound(0)
    var pendingFilters: RangeBound = RangeBound(0)
    /**
     * Each lazy resolves from the view model's own scope if it is a KoinScopeComponent, otherwise
     * from the root scope. SYNCHRONIZED guards the first access, which can come from the main
     * thread or from IO coroutines.
     */
    val prefsLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        val component: KoinComponent = this@FilterViewModel
        val scope = if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope
        scope.get<StickyFilterStore>(StickyFilterStore::class, null, null)
    }
    val shoppingRepositoryLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        val component: KoinComponent = this@FilterViewModel
        val scope = if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope
        scope.get<BrandRepository2>(BrandRepository2::class, null, null)
    }
    val catalogServiceLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        val component: KoinComponent = this@FilterViewModel
        val scope = if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope
        scope.get<CatalogService>(CatalogService::class, null, null)
    }
    val prefs: StickyFilterStore
        get() = prefsLazy.value as StickyFilterStore
    /**
     * Request parameters chosen for the current path. loadFilters replaces this whole map with a
     * pruned copy, so callers must not keep a reference to the old map.
     */
    var filterParams = HashMap<String, Any>()
    /**
     * Parameters from updateCategory's map. They are applied after filterParams in every request
     * map and in refreshFilters, so on a shared key the extraParams value wins.
     */
    val extraParams = hashMapOf<String, Any>()
    /**
     * Posts true after refreshFilters, and false when updateCategory finds nothing changed.
     */
    val updateSignal = MutableLiveData<Boolean>()
    val loadingState = MutableLiveData<Boolean>()
    val filtersResult = MutableLiveData<DeliveryOptions?>()
    val categoryItems = MutableLiveData<List<GenderWrapper>>()
    val productsQuantity = MutableLiveData<Int>()
    /**
     * selectCategory sets this to false so the next full refresh keeps the previous "sort" entry.
     * refreshFilters then sets it back to true.
     */
    var isDefaultSort = true
    /** Запущені джоби; перед новим запитом попередні скасовуються */
    private val categoryJobs: ArrayList<Any> = ArrayList()
    private val filterJobs: ArrayList<Any> = ArrayList()
    private val quantityJobs: ArrayList<Any> = ArrayList()

    companion object {
        @JvmStatic
        fun mapToFilterNode(category: GenderWrapper): TreeNode? {
            val id = category.id
            val text = category.title
            if (id == null || text == null) return null
            val image = category.url ?: ""
            val node = TreeNode(id, image, text)
            category.children?.let {
                for (child: GenderWrapper in it) {
                    val childNode = mapToFilterNode(child) ?: return null
                    node.next.add(childNode)
                    childNode.parent = node
                }
            }
            return node
        }

        /**
         * Біти mask: 1 — взяти значення вибраного фільтра, 2 — перезібрати параметри й перезавантажити дані,
         * 4 — зберегти передане значення підкатегорії.
         */
        @JvmStatic
        fun refreshFilters(viewModel: FilterViewModel, subCategory: String?, mask: Int) {
            // With bit 1, value is the selected filter's value, or subCategory if that is null.
            // Without bit 1, the subCategory argument must be non-null or !! throws.
            var value = if (mask and 1 != 0) {
                viewModel.selectedFilter.value ?: viewModel.subCategory
            } else {
                subCategory!!
            }
            if (mask and 2 != 0) {
                // Read before clear so that it can be put back below.
                val list = viewModel.filterParams["sort"] as List<*>?
                viewModel.filterParams.clear()
                viewModel.pendingCategories = RangeBound(0)
                viewModel.pendingFilters = RangeBound(0)
                // Sticky values are restored only on plain listings: no brands/, deals/ or
                // purchased prefix and no search query. Each sticky key's stored string set is
                // copied into a list, and empty sets are skipped.
                if (!viewModel.basePath.startsWith("brands/") &&
                    !viewModel.basePath.startsWith("deals/") &&
                    !viewModel.basePath.startsWith("purchased") &&
                    viewModel.searchQuery.isEmpty()
                ) {
                    for (key in viewModel.prefs.getStickyKeys()) {
                        val values = ArrayList(
                            viewModel.prefs.preferences.getStringSet(key, HashSet()) ?: LinkedHashSet<String>()
                        )
                        if (values.isNotEmpty()) {
                            viewModel.filterParams[key] = values
                        }
                    }
                }
                // Stored as a one-element list. loadFilters keeps "query" even when the server
                // does not return it as a filter id.
                if (viewModel.searchQuery.isNotEmpty()) {
                    viewModel.filterParams["query"] = mutableListOf(viewModel.searchQuery)
                }
                viewModel.filterParams.putAll(viewModel.extraParams)
                // The saved sort is restored only after selectCategory. In every other case the
                // full refresh drops it.
                if (!viewModel.isDefaultSort) {
                    list?.let {
                        viewModel.filterParams["sort"] = list
                    }
                    viewModel.isDefaultSort = true
                }
                viewModel.loadingState.postValue(false)
                // Both loads snapshot filterParams and build their paths from subCategory as it
                // stands now, which is before value is assigned below.
                viewModel.loadFilters(false)
                viewModel.loadProductsQuantity()
            }
            // Without bit 4, the computed value is dropped and the current subCategory stays, so
            // only currentPath is rebuilt.
            if (mask and 4 == 0) {
                value = viewModel.subCategory
            }
            viewModel.subCategory = value
            // For example, section "women", category "shoes" and value "boots" give
            // "women/shoes/boots".
            viewModel.currentPath = "${viewModel.section}/${viewModel.category}/$value"
            viewModel.updateSignal.postValue(true)
        }
    }

    /** Завантажує категорії розділу й вибирає перший вузол поточної категорії */
    fun loadFilterCategories() {
        // The path and the parameter map are captured before launch, so later field changes do not
        // affect this request.
        val filterSelect = this.subCategory
        val string = "${this.section}/${this.category}/$filterSelect"
        val map = FilterFormatter.toRequestParams(this.filterParams)
        map.putAll(FilterFormatter.toRequestParams(this.extraParams))
        // Only the newest request may post. Cancelling stops a stale response from overwriting
        // newer state.
        for (job in categoryJobs) { (job as Job).cancel(null) }
        categoryJobs.clear()
        categoryJobs.add(ViewModelScopes.scopeOf(this).launchIO {
            val response = (shoppingRepositoryLazy.value as BrandRepository2).loadFilterCategories(basePath, string, map)
            // A failure, or a null body below, posts nothing, so observers keep their previous
            // values.
            if (response.isFailure) return@launchIO
            (response.getOrNull() as GenderWrapper?)?.let {
                val id = it.id
                val state = this@FilterViewModel.selectedFilterState
                // The response root must match the current section and have children. If it does
                // not, an empty TreeNode is posted. Children without an id are left out of
                // categoryItems.
                if (id == section && it.children != null) {
                    this@FilterViewModel.categoryItems.postValue(it.children!!.filter { child -> child.id != null })
                    for (categoryNode: GenderWrapper in it.children!!) {
                        if (categoryNode.id == category && categoryNode.children != null) {
                            // Only the first child of the matching category is used, because the
                            // loop returns after one pass. If that child cannot be mapped, an
                            // empty TreeNode becomes the selection. If no category matches,
                            // selectedFilterState is not posted.
                            for (first in categoryNode.children!!) {
                                val node = mapToFilterNode(first) ?: TreeNode()
                                this@FilterViewModel.selectedFilter = node
                                state.postValue(node)
                                return@launchIO
                            }
                        }
                    }
                } else {
                    state.postValue(TreeNode())
                }
            }
        })
    }

    fun loadFilters(useSelectedFilter: Boolean) {
        val quantity = this.productsQuantity.getValue()
        // The subCategory is used unless the caller asks for the selected filter or the last count
        // is exactly 0. For example: false with null gives subCategory, false with 5 gives
        // subCategory, false with 0 gives the selected value, and true always gives the selected
        // value.
        val filterSelect = if (!useSelectedFilter && (quantity == null || quantity != 0)) {
            this.subCategory
        } else {
            selectedFilter.value ?: this.subCategory
        }
        val string = "${this.section}/${this.category}/$filterSelect"
        val map = FilterFormatter.toRequestParams(this.filterParams)
        map.putAll(FilterFormatter.toRequestParams(this.extraParams))
        for (job in filterJobs) { (job as Job).cancel(null) }
        filterJobs.clear()
        filterJobs.add(
            ViewModelScopes.scopeOf(this).launchIO {
                val response = (shoppingRepositoryLazy.value as BrandRepository2).loadFilters(basePath, string, map)
                if (!response.isFailure) {
                    (response.getOrNull() as DeliveryOptions?)?.let { filters ->
                        val prevKeys = ArrayList(filterParams.keys)
                        // Sorting, settings and filter items are joined into one list, so sticky
                        // flags and valid ids are taken from all three groups.
                        val merged = filters.sorting.orEmpty().toList() +
                            filters.settings.orEmpty().toList() +
                            filters.filters.orEmpty().toList()
                        // Clears the "sticky_filters" preference, then calls addStickyKey again
                        // for each item whose sticky is true.
                        prefs.preferences.edit().remove("sticky_filters").apply()
                        merged.filter { it.sticky == true }.forEach { it.id?.let { prefs.addStickyKey(it) } }
                        val validIds = merged.mapNotNull { it.id }
                        val kept = HashMap<String, Any>()
                        // Keeps only parameters the server still knows, plus "query", and deletes
                        // the stored preference of every dropped key. For example, keys [color,
                        // size, query] with ids [color, sort] keep {color, query} and remove the
                        // preference "size".
                        prevKeys.forEach { key ->
                            if (key in validIds || key == "query") {
                                filterParams[key]?.let { kept[key] = it }
                            } else {
                                prefs.preferences.edit().remove(key).apply()
                            }
                        }
                        filterParams = kept
                        filtersResult.postValue(filters as? DeliveryOptions)
                    }
                }
                // On failure null is posted, so observers can tell a failed load from a result. A
                // successful null body posts nothing.
                if (response.isFailure) {
                    filtersResult.postValue(null)
                }
            }
        )
    }

    /** Завантажує кількість товарів для поточних параметрів */
    fun loadProductsQuantity() {
        // This job list is shared with updateFilterValue, so a pending count from either call is
        // cancelled by the other.
        val string = "${this.section}/${this.category}/${this.subCategory}"
        val map = FilterFormatter.toRequestParams(this.filterParams)
        map.putAll(FilterFormatter.toRequestParams(this.extraParams))
        for (job in quantityJobs) { (job as Job).cancel(null) }
        quantityJobs.clear()
        quantityJobs.add(ViewModelScopes.scopeOf(this).launchIO {
            val response = (shoppingRepositoryLazy.value as BrandRepository2).loadProductsQuantity(basePath, string, map)
            if (!response.isFailure) {
                // A null body counts as 0, the same as a failure below.
                productsQuantity.postValue((response.getOrNull() as ProductsQuantity?)?.quantity ?: 0)
            }
            if (response.isFailure) {
                productsQuantity.postValue(0)
            }
        })
    }

    /**
     * Counts products for a candidate value without storing it in filterParams. The value is set
     * only in this request's copy of the parameters.
     */
    fun updateFilterValue(key: String, values: ArrayList<String>) {
        val map = FilterFormatter.toRequestParams(filterParams).apply { putAll(FilterFormatter.toRequestParams(extraParams)) }
        // Joins the values with commas, with no comma before the first one. For example, ["red",
        // "blue"] gives "red,blue".
        val joined = values.fold("") { acc, value ->
            if (acc.isBlank()) "$acc$value" else "$acc,$value"
        }
        map[key] = joined
        val string = "${this.section}/${this.category}/${this.subCategory}"
        for (job in quantityJobs) {
            (job as Job).cancel(null)
        }
        quantityJobs.clear()
        quantityJobs.add(ViewModelScopes.scopeOf(this).launchIO {
            val response = (shoppingRepositoryLazy.value as BrandRepository2).loadProductsQuantity(this@FilterViewModel.basePath, string, map)
            (response.getOrNull() as? ProductsQuantity)?.let {
                this@FilterViewModel.productsQuantity.postValue(it.quantity)
            }
            if (response.isFailure) {
                this@FilterViewModel.productsQuantity.postValue(0)
            }
        })
    }

    /**
     * Mask 4 only stores the node value (null becomes "") as subCategory, rebuilds currentPath and
     * posts the update signal, without reloading. The sort kept by isDefaultSort takes effect at
     * the next full refresh.
     */
    fun selectCategory(node: TreeNode) {
        isDefaultSort = false
        refreshFilters(this, node.value ?: "", 4)
    }

    fun updateCategory(
        section: String,
        category: String,
        subCategory: String,
        basePath: String,
        subPath: String,
        searchQuery: String,
        map: HashMap<String, Any>?
    ) {
        // basePath and map are not part of this check, so a call that changes only those returns
        // early and applies neither.
        if (this.section == section && this.category == category && this.subCategory == subCategory && this.subPath == subPath && this.searchQuery == searchQuery) {
            updateSignal.postValue(false)
            return
        }
        this.subPath = subPath
        // For example, basePath "brands" with subPath "nike" gives "brands/nike".
        this.basePath = if (subPath.isBlank()) basePath else "$basePath/$subPath"
        this.section = section
        this.category = category
        this.subCategory = subCategory
        this.searchQuery = searchQuery
        val node = TreeNode()
        // setValue is LiveData's synchronous setter, so this method has to be called on the main
        // thread.
        selectedFilterState.setValue(node)
        extraParams.clear()
        if (map != null) {
            extraParams.putAll(map)
        }
        // Mask 7 uses the selected filter's value (the empty node just set), falling back to
        // subCategory, then does a full parameter rebuild and reload and keeps that value.
        refreshFilters(this, null, 7)
        // This tests the basePath argument, not the combined path stored above.
        if (basePath != "search") {
            loadFilterCategories()
        }
    }
}
