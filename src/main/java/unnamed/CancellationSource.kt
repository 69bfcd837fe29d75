/*
 * A coroutine job that also exposes the exception describing its cancellation.
 */
package unnamed

import java.util.concurrent.CancellationException

interface CancellationSource : CoroutineJob {
    fun getCancellationException(): CancellationException

}
