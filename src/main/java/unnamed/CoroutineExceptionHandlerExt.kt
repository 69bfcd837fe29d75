/*
 * Defines a coroutine context element, found through its companion Key, that handles a throwable
 * and may throw reflection exceptions.
 */
package unnamed

import java.lang.reflect.InvocationTargetException

interface CoroutineExceptionHandlerExt: kotlin.coroutines.CoroutineContext.Element {
    companion object Key:kotlin.coroutines.CoroutineContext.Key<CoroutineExceptionHandlerExt>

    @Throws(IllegalAccessException::class, InvocationTargetException::class)
    fun handleException(throwable: Throwable)
}
