package unnamed

import androidx.lifecycle.MutableLiveData

/**
 * Plain holder of two LiveData streams with no loading logic of its own.
 */
class ItemsViewModel : CloseableViewModel() {
    val uiState = MutableLiveData<CatalogItem>()
    val items = MutableLiveData<List<CatalogItem2>>()
}
