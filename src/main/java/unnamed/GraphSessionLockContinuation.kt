package unnamed

import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive

/**
 * Захватывает блокировку сессии, выполняет action с токеном и дожидается отложенного результата
 */
suspend fun GraphSessionLock.withTokenInAsync(scope: ScopeWithContext, action: suspend (MutableItem) -> PendingResult<Any?>): Any? {
    // The lock is taken before the token is created.
    store.lock()
    val hr = HoldableResource(store)
    val token = withToken(hr) { DeferredActionContinuation.run(action, it) }
    // Scope cancellation is checked after the action has started and before waiting for its
    // result.
    scope.coroutineContext[Job]?.ensureActive()
    val ans = token.await()
    return ans
}
