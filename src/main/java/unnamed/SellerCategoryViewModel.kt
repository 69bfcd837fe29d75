package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class SellerCategoryViewModel(
    val repository: ShoppingRepository,
    val router: CategoryRouter,
) : LoadingViewModel() {
    val headerText = MutableLiveData<String>()
    val title = MutableLiveData<String>()
    val selectedCategory = MutableLiveData<SellerEntity>()
    val categories = MutableLiveData<List<Category>>()
    val subcategories = MutableLiveData<List<Category>>()

    /**
     * Null titles are skipped, so the last non-null title stays shown; collection stops with
     * viewModelScope.
     */
    init {
        repository.searchQuery
            .onEach { title.value = it ?: return@onEach }
            .launchIn(viewModelScope)
    }
}
