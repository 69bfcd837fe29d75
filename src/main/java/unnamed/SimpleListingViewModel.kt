package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/** A listing given by a link: the products of GET {path} with the link's query. */
class SimpleListingViewModel(val repository: ProductRepository) : ViewModel() {
    val items = MutableLiveData<List<ProductEntity>>()

    fun loadItems(path: String, filter: Map<String, String>) {
        viewModelScope.launch {
            repository.searchProducts(path, filter).onSuccess { items.value = it?.products.orEmpty() }
        }
    }
}
