/*
 * Carries a chain of DataStore instances in a coroutine context, each element linking to its
 * parent. checkNotNested walks the whole chain and throws if the given DataStore is already
 * present, which rejects a nested updateData on the same instance.
 */
package unnamed

import kotlin.coroutines.CoroutineContext

class DataStoreElement(
    @JvmField val parent: DataStoreElement?,
    @JvmField val dataStore: DataStore<*>,
) : CoroutineContext.Element {
    override val key: CoroutineContext.Key<*>
        get() = CoroutineKey

    fun checkNotNested(dataStore: DataStore<*>) {
        if (this.dataStore === dataStore) {
            error(
                "Calling updateData inside updateData on the same DataStore instance is not " +
                    "supported\nsince updates made in the parent updateData call will not be " +
                    "visible to the nested\nupdateData call. See " +
                    "https://issuetracker.google.com/issues/241760537 for details."
            )
        }
        parent?.checkNotNested(dataStore)
    }
}
