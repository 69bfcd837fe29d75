package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import ua.callelix.intertop.ui.product.views.AddToCartButtonLayout

class ProductViewModel(
    val productArgs: ProductRepository,
    val cartRepository: SystemSettingsStore,
    val favoritesRepository: CartRepository,
    val brandsRepository: SearchResultsView,
    val analyticsTracker: AnalyticsTracker,
    val interestsRepository: FavoritesRepository,
    val resourceProvider: PersonalFlowViewModel,
) : LoadingViewModel() {
    val product: MutableLiveData<ProductEntity> = MutableLiveData()
    val productCard: MutableLiveData<ProductCard?> = MutableLiveData()
    val subtitle: MutableLiveData<String> = MutableLiveData()

    val title: MutableLiveData<String> = MutableLiveData()
    var hasPendingUpdate = false
    val brand: MutableLiveData<BrandEntity?> = MutableLiveData()

    val isSelected: MutableLiveData<Boolean?> = MutableLiveData()
    /**
     * Null means no button state has been published yet.
     */
    val addToCartState: MutableLiveData<AddToCartButtonLayout.ButtonState?> = MutableLiveData(null)

    /**
     * The defaults are not favorite, price shown, title hidden, disabled.
     */
    val isFavorite: MutableLiveData<Boolean?> = MutableLiveData(false)
    val favoriteState: MutableLiveData<FavoriteButton.State> = MutableLiveData(FavoriteButton.State.UN_FAVORITE)
    val isPriceVisible: MutableLiveData<Boolean?> = MutableLiveData(true)
    val isTitleVisible: MutableLiveData<Boolean?> = MutableLiveData(false)
    val isEnabled: MutableLiveData<Boolean?> = MutableLiveData(false)
    val product2: MutableLiveData<ProductEntity?> = MutableLiveData()

    /**
     * launchIn(viewModelScope) collects on the main dispatcher, so assigning .value directly is
     * allowed. Collection stops when the view model is cleared.
     */
    init {
        // isSelected mirrors every completeState emission.
        favoritesRepository.completeState.onEach { isSelected.value = it }.launchIn(viewModelScope)
        productArgs.unitSink.onEach { brand.value = it }.launchIn(viewModelScope)
        productArgs.errorSink.onEach { product2.value = it }.launchIn(viewModelScope)
        productArgs.errorMessageSink.onEach { title.value = it }.launchIn(viewModelScope)
    }
}
