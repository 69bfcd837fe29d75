package unnamed

import kotlinx.coroutines.flow.FlowCollector

class AsPagingDataCoroutine(private val pagingData: SharedPagingData<Any>) {

    // Runs when the shared flow completes; there is nothing to release.
    suspend fun onCompletion(collector: FlowCollector<*>, cause: Throwable?) { }
}
