/*
 * Maps each ViewModelHolder from upstream to a LoaderConfig for downstream, chaining a started
 * flow over the holder's cache into CachedPagingData and reusing its paging observer and callback.
 */
package unnamed

internal class CachedPagingCollector<T : Any>(
    val downstream: FlowCollector<LoaderConfig<T>>,
) : FlowCollector<ViewModelHolder<T>> {

    override suspend fun emit(
        value: ViewModelHolder<T>
    ) = downstream.emit(
        value = value.run {
            val started = StartedPagingFlow(cache.flow, PagingAction(this, null))
            val completed = CachedPagingData(started, AsPagingDataCoroutine(this, null))
            // 26 selects the entry of the shared lambda class
            LoaderConfig(completed, pagingData.observer, pagingData.callback, MergedLambda(this, 26))
        }
    )
}
