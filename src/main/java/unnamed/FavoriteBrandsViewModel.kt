package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The brands the user follows (observable) or hides (unobservable): the list of a tab, removing
 * one brand from it, and clearing it.
 */
class FavoriteBrandsViewModel(
    val brandRepository: ProductRepository,
    private val favorites: FavoritesDataSource,
    val personalFlowViewModel: PersonalFlowViewModel,
) : ViewModel() {

    val brands = MutableLiveData<List<BrandEntity>?>()
    val loading = MutableLiveData(false)
    val error = MutableLiveData<String?>()

    /** The tab shown, kept across the screen's views. */
    var selectedTab = 0

    /** The load under way; a newer one (another tab's) replaces it, so an older answer can't land last. */
    private var loadJob: Job? = null

    fun loadBrands(type: String) {
        loadJob?.cancel()
        loadJob = viewModelScope.launch {
            loading.value = true
            favorites.fetchBrands(type)
                .onSuccess { brands.value = it?.items.orEmpty() }
                .onFailure { error.value = (it as? ApiException)?.errorInfo?.message }
            loading.value = false
        }
    }

    /** Takes the brand off the tab's list; a hidden brand comes back into the personal feed. */
    fun removeBrand(type: String, brandId: String) {
        viewModelScope.launch {
            if (type == TabKind.UNOBSERVABLE.key) {
                RemoveBrandSuspendLambda(brandId)
            } else {
                brandRepository.removeBrandFromList(type, brandId)
            }
        }
    }

    fun clear(type: String) {
        viewModelScope.launch {
            favorites.clearBrands(type)
                .onSuccess { brands.value = it?.items.orEmpty() }
                .onFailure { error.value = (it as? ApiException)?.errorInfo?.message }
        }
    }
}
