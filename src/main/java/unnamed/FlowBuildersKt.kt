/*
 * Turns a cold flow into a hot one bound to a scope. Every stage passes values through unchanged.
 * runningReduce keeps only the newest value and checks on each value that the scope is still
 * active.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.runningReduce
import kotlinx.coroutines.flow.shareIn

@PublishedApi
/**
 * Shares this flow in [scope], started lazily.
 */
internal fun <T> Flow<T>.toStateFlow(scope: CoroutineScope): SharedFlow<T> {
    val reduced = runningReduce { _, value ->
        scope.ensureActive()
        value
    }

    // Any upstream exception is swallowed here, so the flow completes instead of failing.
    val guarded = reduced.catch { }

    val mappedFlow = guarded.map { value -> value }

    val observed = mappedFlow.onEach { }

    // shareIn's replay defaults to 0, so a new subscriber sees only values emitted after it joins.
    return observed.onCompletion { }.shareIn(
        scope = scope, started = SharingStarted.Lazily
    )
}
