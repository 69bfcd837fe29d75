/*
 * Bundles a load-state source with an observer, an event callback and a factory for refresh
 * states. The companion supplies no-op observer and callback instances.
 */
package unnamed

import kotlin.jvm.functions.Function0

class LoaderConfig<T>(source: Source<LoadState<T>>, val observer: LoadObserver, val callback: Callback2, val factory: Function0<LoadState.RefreshLoadState<T>>) {
    val source: Source<LoadState<T>> = source


    companion object {
        @JvmField
        val EMPTY_OBSERVER = object : LoadObserver {
            override fun onRetry() {
            }

            override fun onRefresh() {
            }
        }
        @JvmField
        val EMPTY_CALLBACK = object : Callback2 {
            override fun onEvent(event: LoaderEvent) {
            }
        }
    }


}
