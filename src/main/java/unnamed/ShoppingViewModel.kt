package unnamed

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class ShoppingViewModel(
    val repository: BrandRepository2,
    val dataSource: AuthInterceptor,
    val handler: SettingsLoader
): CloseableViewModel() {
    val totalLiveData = LiveDataValue<String>()
    val searchLiveData = LiveDataValue<String>()
    val itemsLiveData = LiveDataValue<List<GenderWrapper>>(listOf())
    val errorLiveData = LiveDataValue<String>()


    init {

        // Both collectors run in viewModelScope, so they stop when the view model is cleared.
        repository
            .searchQuery
            .onEach {
                // Null emissions are skipped, so the last non-null query is kept.
                if(it != null) {
                    searchLiveData.value = it
                }
            }.launchIn(viewModelScope)
        dataSource.queryFlow.onEach {
            totalLiveData.value = it
        }.launchIn(viewModelScope)

    }


}
