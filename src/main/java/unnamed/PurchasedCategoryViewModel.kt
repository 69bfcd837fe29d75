package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * The category screens' view model; for the purchased section it first loads the genders of
 * everything the user bought (GET purchased/catalog/categories).
 */
class PurchasedCategoryViewModel(repository: BrandRepository2) : CategoryViewModel(repository) {
    val sectionGenders = MutableLiveData<List<GenderEntity>>()

    fun loadSection(sectionKey: String) {
        this.sectionKey = sectionKey
        filtersState.value = true
        viewModelScope.launch {
            repository.loadShoppingGenders(sectionKey).onSuccess {
                val genders = it?.categories.orEmpty()
                sectionGenders.value = genders
                categoriesState.value = genders.map(::toCategory)
            }
            filtersState.value = false
        }
    }
}
