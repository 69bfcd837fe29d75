package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class FavoritesViewModel(val repository: FavoritesDataSource, val navigator: Navigator) : ViewModel() {

    val searchText = MutableLiveData<String>()
    /**
     * Starts as an empty list, so observers receive a value before any load.
     */
    val favorites = MutableLiveData(emptyList<FavoriteItem>())

    val errorMessage = MutableLiveData<String>()

    /**
     * Collection runs in viewModelScope and stops when the view model is cleared.
     */
    init {
        // Every error the navigator emits is shown as the error message.
        navigator.errors.onEach { errorMessage.value = it }.launchIn(viewModelScope)
        // The rows (their counts) load again whenever the favourites change.
        repository.loadedState.onEach { loadFavorites() }.launchIn(viewModelScope)
        loadFavorites()
    }

    /** The categories of the user's interests (FavoritesApi `user/interests/categories`). */
    fun loadFavorites() {
        viewModelScope.launch {
            repository.fetchCategories()
                .onSuccess { favorites.value = it?.items.orEmpty() }
                .onFailure { errorMessage.value = (it as? ApiException)?.errorInfo?.message }
        }
    }

    /** Whether the favourites screens show that there is no connection. */
    val noInternet = MutableLiveData(false)

    fun showNoInternet() {
        noInternet.value = true
    }
}
