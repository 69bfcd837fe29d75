package unnamed

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class ShoppingViewModel(
    val repository: BrandRepository2,
    val dataSource: AuthInterceptor
): CloseableViewModel() {
    val totalLiveData = LiveDataValue<String>()
    val searchLiveData = LiveDataValue<String>()
    val itemsLiveData = LiveDataValue<List<GenderWrapper>>(listOf())
    val errorLiveData = LiveDataValue<String>()


    init {

        // The collector runs in viewModelScope, so it stops when the view model is cleared.
        repository
            .searchQuery
            .onEach {
                // Null emissions are skipped, so the last non-null query is kept.
                if(it != null) {
                    searchLiveData.value = it
                }
            }.launchIn(viewModelScope)

    }

    /**
     * The gender chosen in a listing becomes the repository's current gender (its search query),
     * which the screens of the catalogue read back through searchLiveData.
     */
    fun selectGender(gender: String) {
        viewModelScope.launch { repository.setSearchQuery(gender) }
    }

    /** Loads the top categories of the catalogue into itemsLiveData (errorLiveData on failure). */
    fun loadCategories() {
        viewModelScope.launch { loadShoppingCategories() }
    }


}
