/*
 * Keeps a brand screen's state in LiveData for the UI to observe. The init block subscribes,
 * within viewModelScope, to the repository's brand and error flows, so those subscriptions end
 * when the view model is cleared. loadViewPagerItems then fetches one brand's gender pages through
 * events and publishes the brand, its title and the page list.
 */
package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class BrandCategoryViewModel(
    val repository: ProductRepository,
    val events: BrandRepository2) : ViewModel() {

    val titleState = MutableLiveData<String>()
    val brandState = MutableLiveData<Brand>()
    val productsState = MutableLiveData<List<GenderWrapper>>()
    val searchState = MutableLiveData<String>()
    val filterState = MutableLiveData<String>()

    val cache = HashMap<Any?, Any?>()

    val messageState = MutableLiveData<String>()
    var selectedBrand: Brand? = null

    init {
        // The brand that a follow or unfollow returned.
        repository.unitSink.onEach {
            // Every brand the flow emits replaces brandState; selectedBrand is set only by
            // loadViewPagerItems.
            brandState.value = it
        }.launchIn(viewModelScope)

        repository.errorMessageSink.onEach { message ->
            if (message != null) {
                messageState.value = message
            }
        }.launchIn(viewModelScope)
    }

    /**
     * Loads the brand at [path] ("brands/<brand id>") with its catalogue: one page per gender, each
     * with that gender's categories.
     */
    fun loadViewPagerItems(path: String) {
        viewModelScope.launch {
            // Only a successful result updates state; on failure every LiveData keeps its previous
            // value.
            events.loadBrandGenders(path, HashMap()).onSuccess { response ->
                selectedBrand = response?.brand
                response?.brand?.let {
                    brandState.value = it
                    titleState.value = it.label.orEmpty()
                }
                // A null response or root category publishes an empty list, which clears the pages
                // rather than keeping old ones.
                productsState.value = response?.rootCategory?.children.orEmpty()
            }
        }
    }
}
