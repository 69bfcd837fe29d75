package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest

/**
 * Holds observable state only; loadJob is the single reassignable field.
 */
class DataViewModel(
    val repository: RemoteDataSource2
) : ViewModel() {
    val errorMessage = MutableLiveData<String>()
    val refreshSignal = MutableLiveData<Unit>()
    val items = MutableLiveData<PagingData<MessageItem>>()
    val state = MutableLiveData<Boolean>()
    var loadJob: Job? = null

    /** Links to open: a tapped message's, or the hotline's; null once the screen has opened it. */
    val openLink = MutableEvent<String?>()

    /**
     * Loads the channels, then pages the messages of the first one into [items]; [state] is true
     * while the channels load, and a failure's message goes to [errorMessage].
     */
    fun loadData() {
        loadJob?.cancel()
        loadJob = viewModelScope.launchExHandled {
            state.value = true
            val channels = repository.remove()
            state.value = false
            channels.onFailure { errorMessage.value = (it as? ApiException)?.errorInfo?.message ?: it.message }
            val channelId = channels.getOrNull()?.firstOrNull()?.getId() ?: return@launchExHandled
            repository.getProducts(channelId).cachedIn(viewModelScope).collectLatest { items.value = it }
        }
    }

    fun onMessageClick(link: Any?) {
        openLink.set(link as String)
    }

    fun onRightIconClick() {
        openLink.set(repository.currentText())
    }
}
