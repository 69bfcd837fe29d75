package unnamed

import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class AvailableStoresViewModel(
    val settingsStore: SystemSettingsStore,
    val storeState: StoreState,
    val checkOutRepository: CheckOutRepository,

    val localDataSource: LocalDataSource,
    val searchResultsView: SearchResultsView,
    signInManager: SignInManager,
) : CloseableViewModel() {

    val stores: LiveValue<List<ProductItem>> = LiveValue()

    val cityName = LiveValue<String>()
    val product = LiveValue<ProductPrice>()
    val storeName = LiveValue<String>()
    val storeAddress = LiveValue<String>()
    val isOffline: LiveValue<Boolean> = LiveValue()

    val isLoading: LiveValue<Boolean> = LiveValue()

    init {
        // Each collector runs in the scope ViewModelScopes gives for this view model.
        storeState.state.onEach { storeAddress.update(it) }
            .launchIn(ViewModelScopes.scopeOf(this))

        // Null results are skipped, so isLoading keeps its last value.
        signInManager.resultChannel
            .onEach { async -> async?.also(isLoading::update) }
            .launchIn(ViewModelScopes.scopeOf(this))

        ViewModelScopes.scopeOf(this).launch {
            // Read once at creation; later network changes do not update isOffline.
            isOffline.update(localDataSource.networkState.isOnline().not())
        }
    }
}
