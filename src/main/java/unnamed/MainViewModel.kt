package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/** The home feed (tab 0): the personal flow that PersonalFlowViewModel (the repository) loads. */
class MainViewModel(val repository: PersonalFlowViewModel) : ViewModel() {

    /** The feed's blocks; null until the first load answers. */
    val flow = repository.selectedItem

    /** The error messages of failed loads. */
    val errors = repository.delayer

    init {
        // refreshIfStale (back from the background an hour after the last load) raises
        // refreshing: the feed loads again.
        repository.refreshing.onEach { if (it) loadFlow() }.launchIn(viewModelScope)
        loadFlow()
    }

    fun loadFlow() {
        viewModelScope.launch {
            repository.loadFlow()
            // The time refreshIfStale measures from; the load is over.
            repository.lastUpdateTime = System.currentTimeMillis()
            repository.refreshing.value = false
            repository.loading.value = false
        }
    }
}
