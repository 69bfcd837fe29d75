/*
 * Coroutine scope that can be used with use; closing it cancels the Job in its context, if there
 * is one.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

class CloseableCoroutineScope(override val coroutineContext: CoroutineContext) : AutoCloseable, CoroutineScope {

    override fun close() {
        coroutineContext[Job]?.cancel()
    }
}
