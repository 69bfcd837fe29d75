/*
 * Observes the lifecycle unless it is already DESTROYED, in which case it cancels the scope's Job.
 */
package unnamed

import androidx.lifecycle.Lifecycle
import kotlinx.coroutines.Job

internal fun LifecycleCoroutineScopeImpl.register(scope: ScopeWithContext) {
    if (lifecycle.currentState >= Lifecycle.State.INITIALIZED) {
        lifecycle.addObserver(this)
    } else {
        scope.coroutineContext[Job]?.cancel()
    }
}
