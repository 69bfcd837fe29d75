/*
 * Acts as a coroutine context element under the given key and handles exceptions only by printing
 * their localized message to standard output.
 */
package unnamed

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

class ExceptionLogger(
    key: CoroutineContext.Key<*>,
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandlerExt {
    override fun handleException(exception: Throwable) {
        println("CoroutineExceptionHandler error: " + exception.localizedMessage)
    }
}
