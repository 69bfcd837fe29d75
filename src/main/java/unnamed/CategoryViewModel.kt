package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * The category screen of a catalogue section: the section's gender tabs (categoriesState) and,
 * for the chosen tab, the categories that open a listing (tabsState). The section key names the
 * place: "shopping" (or "catalog"), "purchased" or "deals/<deal id>".
 */
open class CategoryViewModel(val repository: BrandRepository2) : ViewModel() {
    val categoriesState = MutableLiveData<List<Category>>()
    val tabsState = MutableLiveData<List<Category>>()
    /** True while a load runs. */
    val filtersState = MutableLiveData<Boolean>()
    /** The gender tab chosen last. */
    val selectedFilter = MutableLiveData<String>()

    private var currentCategoryId = ""
    protected var sectionKey = ""

    fun setCategoryId(categoryId: String) {
        currentCategoryId = categoryId
    }

    /** Keeps the params the screen was opened with for the loads of this section. */
    fun putCache(sectionKey: String, params: Map<String, String>) {
        repository.putCache(sectionKey, params)
    }

    /** Loads the genders of the category: the deal's for a deal, else GET {section}/{category}/catalog/categories. */
    fun loadCategories(categoryId: String, sectionKey: String) {
        currentCategoryId = categoryId
        this.sectionKey = sectionKey
        filtersState.value = true
        viewModelScope.launch {
            val genders = if (sectionKey.startsWith(DEALS)) {
                repository.loadDealGenders(sectionKey).map { it?.category?.genders }
            } else {
                repository.loadShoppingGenders("$sectionKey/$categoryId").map { it?.categories }
            }
            genders.onSuccess { categoriesState.value = it.orEmpty().map(::toCategory) }
            filtersState.value = false
        }
    }

    /** Loads the categories of the category for one gender tab. */
    fun loadTabContent(gender: String) {
        filtersState.value = true
        viewModelScope.launch {
            val items = when {
                sectionKey.startsWith(DEALS) ->
                    repository.loadDealSubCategories(sectionKey.removePrefix(DEALS), currentCategoryId, gender)
                        .map { deal -> deal?.category?.items?.firstOrNull { it.gender == gender }?.items }
                sectionKey == PURCHASED ->
                    repository.loadPurchasedSubCategories(currentCategoryId, gender).map { it?.categories?.map(::toCategory) }
                else ->
                    repository.loadCategorySubCategories(currentCategoryId, gender).map { it?.children }
            }
            items.onSuccess { tabsState.value = it.orEmpty() }
            filtersState.value = false
        }
    }

    /** Remembers the tab the user chose, so a rebuilt tab row selects it again. */
    fun select(categoryId: String, gender: String, sectionType: String, sectionId: String) {
        selectedFilter.value = gender
    }

    protected fun toCategory(gender: GenderEntity) = Category(id = gender.id, title = gender.label)

    companion object {
        const val DEALS = "deals/"
        const val PURCHASED = "purchased"
    }
}
