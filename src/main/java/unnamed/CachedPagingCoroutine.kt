package unnamed

import kotlinx.coroutines.flow.FlowCollector

/** Completion handler of the cached paging flow; it does nothing. */
class CachedPagingCoroutine {
    /**
     * The cause is ignored, so it is neither rethrown nor emitted.
     */
    suspend operator fun invoke(collector: FlowCollector<Any>, cause: Throwable) {
    }
}
