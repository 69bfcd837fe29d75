package unnamed

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/** The home feed (tab 0): the personal flow that PersonalFlowViewModel (the repository) loads. */
class MainViewModel(val repository: PersonalFlowViewModel) : CloseableViewModel() {

    /** The feed's blocks; null until the first load answers. */
    val flow = repository.selectedItem

    /** The error messages of failed loads. */
    val errors = repository.delayer

    init {
        loadFlow()
    }

    fun loadFlow() {
        viewModelScope.launch { repository.loadFlow() }
    }
}
