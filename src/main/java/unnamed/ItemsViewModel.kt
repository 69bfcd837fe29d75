/*
 * Exposes one catalog item state and a list of items as live data.
 */
package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class ItemsViewModel : ViewModel() {
    val uiState = MutableLiveData<CatalogItem>()
    val items = MutableLiveData<List<CatalogItem2>>()
}
