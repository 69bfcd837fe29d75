package unnamed

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.launch
import ua.callelix.intertop.ui.catalog.shopping.filter.FilterViewModel

/**
 * A product listing: the pages of products that the listing's filter view model describes
 * (section, path and params), the listing's header sections (its deal) and the wishlist toggle of
 * its tiles.
 */
@OptIn(ExperimentalCoroutinesApi::class)
class ListingViewModel(val repository: ProductRepository) : ViewModel() {

    private data class Query(val sectionType: String, val path: String, val params: Map<String, String>)

    private val query = MutableStateFlow<Query?>(null)

    val offers: Flow<PagingData<ProductEntity>> = query.filterNotNull().flatMapLatest { q ->
        Pager(PagingConfig(pageSize = PAGE_SIZE)) {
            ProductListPagingSource(repository, q.sectionType, q.path, q.params, PAGE_SIZE, ::onPage)
        }.flow
    }.cachedIn(viewModelScope)

    /** The header sections above the products: the deal the listing belongs to. */
    val sections = MutableStateFlow<List<DealEntity>>(emptyList())

    /** True when new filters change the query, so the list goes back to its top once their first page is in. */
    val clearSignal = MutableLiveData<Boolean>()

    /** The last page the server sent. */
    val resultState = MutableLiveData<ProductList>()

    /** The category node the filters have selected. */
    var selectedFilterState: TreeNode? = null

    /** Loads the listing anew with the filter view model's section, path and params. */
    fun applyFilters(filter: FilterViewModel) {
        val params = FilterFormatter.toRequestParams(filter.filterParams)
        params.putAll(FilterFormatter.toRequestParams(filter.extraParams))
        val next = Query(filter.basePath, filter.currentPath, params)
        // The same query brings no new page to wait for.
        clearSignal.value = next != query.value
        query.value = next
    }

    private fun onPage(page: Int, list: ProductList) {
        resultState.postValue(list)
        if (page == 1) {
            sections.value = listOfNotNull(list.deal)
        }
    }

    /** Adds the product (its preferred position, else its first) to the wishlist, or removes it. */
    fun onWishlistClick(context: Context, item: ProductEntity, isAdd: Boolean) {
        viewModelScope.launch {
            if (isAdd) {
                val position = item.positions?.firstOrNull { it.affiliates?.preferredId?.isNotEmpty() == true }
                    ?: item.positions?.firstOrNull()
                position?.id?.let { repository.addProductPositionToWishlist(it) }
            } else {
                item.id?.let { repository.removeProductFromWishlist(it) }
            }
        }
    }

    companion object {
        const val PAGE_SIZE = 50
    }
}
