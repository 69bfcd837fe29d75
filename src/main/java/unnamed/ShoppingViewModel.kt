package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class ShoppingViewModel(
    val repository: BrandRepository2,
    val dataSource: AuthInterceptor
): ViewModel() {
    val totalLiveData = MutableLiveData<String>()
    val searchLiveData = MutableLiveData<String>()
    val itemsLiveData = MutableLiveData<List<GenderWrapper>>(listOf())
    val errorLiveData = MutableLiveData<String>()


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
