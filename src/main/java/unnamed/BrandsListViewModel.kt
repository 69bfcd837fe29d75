package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * The list of all brands (GET brands), loaded once; the query typed last and the filtered list
 * that the brands screen shows.
 */
class BrandsListViewModel(val repository: BrandRepository2) : ViewModel() {
    val brands = MutableLiveData<List<Brand>>()
    val errorMessage = MutableLiveData<String?>()
    var query = ""

    /** The brands (and their letters) that match the query. */
    val filteredBrands = MutableLiveData<List<Any>>()

    /** Where the screen hands the brands it filtered. */
    val filterCallback = MutableLiveData(BrandFilterCallback { _, items -> filteredBrands.value = items })

    init {
        viewModelScope.launch { BrandsListLoad(this@BrandsListViewModel).invoke() }
    }
}
