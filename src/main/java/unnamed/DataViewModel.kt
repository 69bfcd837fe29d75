package unnamed

import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.Job

/**
 * Holds observable state only; loadJob is the single reassignable field.
 */
class DataViewModel(
    val repository: RemoteDataSource2
) : CloseableViewModel() {
    val errorMessage = MutableLiveData<String>()
    val refreshSignal = MutableLiveData<Unit>()
    val items = MutableLiveData<List<CommunicationChannel>>()
    val state = MutableLiveData<LoaderConfig<ResourceData>>()
    var loadJob: Job? = null
}
