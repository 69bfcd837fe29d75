/*
 * Declares hooks that go with a state value: an action dispatcher, a reducer and an optional
 * error-handler factory, each returned as a three-argument function.
 */
package unnamed

import kotlin.coroutines.CoroutineContext

interface TransformHooks {
    val state: Any

    fun dispatchAction(): TriFunction<Any?, ClauseInstance<*>, Any?, Unit>

    fun reducer(): TriFunction<Any?, Any?, Any?, Any?>

    fun errorHandler(): TriFunction<ClauseInstance<*>, Any?, Any?, TriFunction<Throwable, Any?, CoroutineContext, Unit>>?
}
