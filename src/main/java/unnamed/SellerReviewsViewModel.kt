package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * A seller's reviews (SellerApi `sellers/{seller_id}/reviews`), paged: the first page's first
 * sorting section is the filter (its label the title, its options the choices); a chosen option's
 * value reloads the reviews filtered by it.
 */
class SellerReviewsViewModel(val router: CategoryRouter) : ViewModel() {

    /** The chosen option's value; null loads the reviews unfiltered. */
    val sellerQuery = MutableStateFlow<String?>(null)
    var selectedFilterId: String? = null
    val selectedLabel = MutableLiveData<String?>()
    val selectedItems = MutableLiveData<List<FilterOption>?>()
    val reviews = MutableLiveData<PagingData<Review>>()
    val error = MutableLiveData<Throwable?>()

    /** Emits once a chosen option is applied, so the list goes back to its top. */
    val sortApplied = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

    val title get() = selectedLabel
    val filter get() = selectedItems

    private var sellerId: String? = null
    private var job: Job? = null

    fun loadReviews(sellerId: String) {
        this.sellerId = sellerId
        job?.cancel()
        job = viewModelScope.launch { loadReviewsBySellerFlow(sellerId) }
    }

    fun sortChanged(value: String) {
        selectedItems.value = selectedItems.value?.map { it.copy(selected = it.value == value) }
        sellerQuery.value = value
        sortApplied.tryEmit(Unit)
    }

    fun refresh() {
        sellerId?.let { loadReviews(it) }
    }

    fun update() = refresh()
}
