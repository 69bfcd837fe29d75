package unnamed

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class BrandCategoryViewModel(
    val handle: BrandObserver,
    val repository: SubscriptionManager,
    val scope: BrandRepository,
    val events: BrandRepository2,
    navigator: AuthInterceptor) : CloseableViewModel() {

    val titleState = LiveDataValue<String>()
    val brandState = LiveDataValue<Brand>()
    val productsState = LiveDataValue<List<GenderWrapper>>()
    val searchState = LiveDataValue<String>()
    val filterState = LiveDataValue<String>()

    val cache = HashMap<Any?, Any?>()

    val messageState = LiveDataValue<String>()
    var selectedBrand: Brand? = null

    /**
     * Each collector runs in viewModelScope and stops when the view model is cleared.
     */
    init {
        scope.brands.onEach {
            brandState.value = it
        }.launchIn(viewModelScope)

        // Null messages are skipped, so messageState keeps its last message.
        events.messages.onEach { message ->
            if (message != null) {
                messageState.value = message
            }
        }.launchIn(viewModelScope)

        navigator.titles.onEach { token ->
            titleState.value = token
        }.launchIn(viewModelScope)
    }
}
