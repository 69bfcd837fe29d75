/*
 * Keeps the latest combined load event in a state flow and recomputes it from a source delta and
 * an optional remote delta. Refresh, prepend and append are each merged separately, starting from
 * the previous value. The result is published by compare-and-set, so a concurrent update makes
 * this one retry instead of being overwritten. Listeners are told only when the stored event
 * changes.
 */
package unnamed

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class LoadStateHolder {

    private val reference = MutableStateFlow<ScrollEvent?>(null)
    val state = reference.asStateFlow()

    private val listeners = ListenerList<(ScrollEvent) -> Unit>()

    /**
     * With no remote state, the source state is used. A previous Loading is kept until both the
     * source refresh and the remote state are NotLoading, or until the remote state is an Error.
     * Any other previous state takes the remote state. For example, previous Loading, source
     * refresh Loading and remote NotLoading gives Loading.
     */
    private fun merge(
        previousState: ScrollState,
        sourceRefreshState: ScrollState,
        sourceState: ScrollState,
        remoteState: ScrollState?,
    ): ScrollState {
        if (remoteState == null) {
            return sourceState
        }
        if (previousState is ScrollState.Loading) {
            if (sourceRefreshState is ScrollState.NotLoading && remoteState is ScrollState.NotLoading) {
                return remoteState
            }
            if (remoteState is ScrollState.Error) {
                return remoteState
            }
            return previousState
        }
        return remoteState
    }

    fun update(apollo2: LoadStateDelta, remote: LoadStateDelta?) {

        var eq: ScrollEvent
        do {
            val previous = reference.value
            val incomplete = ScrollState.NotLoading.Incomplete
            val sourceRefresh = apollo2.refresh
            eq = ScrollEvent(
                merge(
                    previous?.refresh ?: incomplete,
                    sourceRefresh,
                    sourceRefresh,
                    remote?.refresh,
                ),
                merge(
                    previous?.prepend ?: incomplete,
                    sourceRefresh,
                    apollo2.prepend,
                    remote?.prepend,
                ),
                merge(
                    previous?.append ?: incomplete,
                    sourceRefresh,
                    apollo2.append,
                    remote?.append,
                ),
                apollo2,
                remote,
            )

            // An equal event returns early, so neither the flow nor the listeners see a duplicate.
            if (previous == eq) {
                return
            }
        } while (!reference.compareAndSet(previous, eq))

        listeners.forEach { listener -> listener(eq) }
    }
}
