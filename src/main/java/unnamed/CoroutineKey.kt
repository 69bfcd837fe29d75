/*
 * Singleton coroutine-context key used to look up a DataStoreElement.
 */
package unnamed

import kotlin.coroutines.CoroutineContext

object CoroutineKey : CoroutineContext.Key<DataStoreElement>
