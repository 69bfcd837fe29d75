package unnamed

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.launch

class AvailableStoresViewModel(
    val settingsStore: SystemSettingsStore,
    val repository: CatalogRepository,
    val checkOutRepository: CheckOutRepository,

    context: Context,
    val searchResultsView: SearchResultsView,
) : ViewModel() {

    val stores: LiveValue<List<StoreItem>> = LiveValue()

    val cityName = LiveValue<String>()
    val product = LiveValue<ProductPrice>()
    val storeName = LiveValue<String>()
    val storeAddress = LiveValue<String>()
    val isOffline: LiveValue<Boolean> = LiveValue()

    val isLoading: LiveValue<Boolean> = LiveValue()

    val network = NetworkMonitor(context)

    /** The server's message when the stores could not be loaded. */
    val errorMessage = MutableLiveData<String?>()

    /** The cities that have stores (for the position), and the one chosen (its id). */
    val cities = MutableLiveData<List<CityEntity>>()
    val selectedCity = MutableLiveData<String?>()

    init {
        ViewModelScopes.scopeOf(this).launch {
            // Read once at creation; later network changes do not update isOffline.
            isOffline.update(network.isConnected().not())
        }
        selectedCity.value = settingsStore.getStoresCity()?.takeIf { it.isNotEmpty() }
    }

    /** The cities with stores that hold the position, then the stores of the chosen one. */
    fun load(positionId: String) {
        searchResultsView.availableInStores()
        ViewModelScopes.scopeOf(this).launch {
            isLoading.update(true)
            getStoreCities(positionId)
            cityName.value = cities.value?.firstOrNull { it.getId() == selectedCity.value }?.getName().orEmpty()
            StoresForProductSuspendLambda(this@AvailableStoresViewModel, positionId).invoke()
            isLoading.update(false)
        }
    }

    /** Keeps the city as the stores city and shows its stores. */
    fun selectCity(city: CityEntity, positionId: String) {
        val id = city.getId() ?: return
        settingsStore.setStoresCity(id)
        settingsStore.setStoresCityName(city.getName().orEmpty())
        selectedCity.value = id
        cityName.value = city.getName().orEmpty()
        ViewModelScopes.scopeOf(this).launch {
            isLoading.update(true)
            StoresForProductSuspendLambda(this@AvailableStoresViewModel, positionId).invoke()
            isLoading.update(false)
        }
    }

    /** Reserves the position in the store; the answer comes as product, a refusal as storeName. */
    fun reserve(positionId: String, store: StoreItem) {
        val storeId = store.id ?: return
        ViewModelScopes.scopeOf(this).launch {
            isLoading.update(true)
            // the screen's confirmation names the store's address as soon as the reserve is there
            storeAddress.update(store.address.orEmpty())
            CreateReserveContinuation(this@AvailableStoresViewModel, positionId, storeId)()
            if (product.value != null) {
                searchResultsView.reserve(positionId, storeId)
            }
            isLoading.update(false)
        }
    }
}
