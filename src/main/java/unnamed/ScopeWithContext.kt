/*
 * Gives callers the CoroutineContext that an implementing object supplies.
 */
package unnamed

import kotlin.coroutines.CoroutineContext

interface ScopeWithContext {
    fun getCoroutineContext(): CoroutineContext

}
