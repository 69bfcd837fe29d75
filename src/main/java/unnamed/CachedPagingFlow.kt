/*
 * Exposes upstream holders as LoaderConfig values by wrapping every collector in
 * CachedPagingCollector.
 */
package unnamed

internal class CachedPagingFlow(
    val scope: UpstreamFlow<ViewModelHolder<Any>>,
) : Flow<LoaderConfig<Any>> {

    override suspend fun collect(
        collector: FlowCollector<LoaderConfig<Any>>
    ) {
        scope.collect(CachedPagingCollector(collector))
    }
}
