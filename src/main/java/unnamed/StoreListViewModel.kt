package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * The stores of a category (StoreListFragment): StoreApi's stores of the stores city for the
 * category's id (`stores/{city_id}/{brand_id}`), loaded into [storeSource].
 */
class StoreListViewModel(private val repository: CatalogRepository) : ViewModel() {

    val storeSource = StoreSource()
    val error = MutableLiveData<Throwable?>()
    val loading = MutableLiveData<Boolean>()

    fun loadStores(categoryId: String) {
        viewModelScope.launch {
            loading.value = true
            repository.fetchBrandStores(categoryId)
                .onSuccess { storeSource.stores = it }
                .onFailure { error.value = it }
            loading.value = false
        }
    }

    /** The stores loaded last; reset forgets them. */
    class StoreSource {
        var stores: StoreResponse? = null

        fun reset() {
            stores = null
        }
    }
}
