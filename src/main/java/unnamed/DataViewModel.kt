package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.paging.PagingData
import kotlinx.coroutines.Job

/**
 * Holds observable state only; loadJob is the single reassignable field.
 */
class DataViewModel(
    val repository: RemoteDataSource2
) : CloseableViewModel() {
    val errorMessage = MutableLiveData<String>()
    val refreshSignal = MutableLiveData<Unit>()
    val items = MutableLiveData<PagingData<MessageItem>>()
    val state = MutableLiveData<Boolean>()
    var loadJob: Job? = null
}
