package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Starts a compiled suspend lambda (a SuspendLambda of arity 2 whose receiver is the
 * CoroutineScope) in [scope] with the default context and start, as `scope.launch(block)` would.
 */
object CoroutineLauncher {
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun launch(scope: CoroutineScope, block: Function2<*, *, *>): Job =
        scope.launch(block = block as suspend CoroutineScope.() -> Unit)
}
