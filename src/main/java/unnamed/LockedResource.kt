/*
 * Supplies a LockHolder to each useConnection call, building it around a SqliteDatabase that is
 * created lazily once per instance. The holder is installed in the coroutine context, so nested
 * calls on the same coroutine reuse it instead of wrapping the connection again. close shuts the
 * database only if it was ever created.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.coroutineContext

/**
 * Hands out a lazily opened connection from [holder]; calls made inside an ongoing
 * [useConnection] reuse the connection already bound to the coroutine.
 */
class LockedResource(val holder: LockSource, val name: String, val block: (suspend (suspend () -> Any?) -> Any?)?) :
        ConnectionSource {

    val lazyHolder: Lazy<SqliteDatabase> = LazyFactory.create(ResourceLambda(this, 3))

    override suspend fun useConnection(
            readOnly: Boolean,
            function: suspend (LockHolder) -> Any?,
    ): Any? {
        // A holder found in the context is passed straight to function, whatever readOnly is.
        val ctx: LockHolder? = coroutineContext[LockContextElement.Key]?.holder
        if (ctx != null) {
            return function.invoke(ctx)
        }
        val connection = lazyHolder.value
        val holder = LockHolder(block, connection)
        return FragmentScopes.withContext(LockContextElement(holder)) { function.invoke(holder) }
    }

    /**
     * The isInitialized check avoids creating the database only to close it.
     */
    override fun close() {
        lazyHolder.apply {
            if (isInitialized())
                value.close()
        }
    }

    /**
     * This context element is keyed by its companion object, so
     * coroutineContext[LockContextElement.Key] finds the holder that useConnection installed.
     */
    class LockContextElement(val holder: LockHolder) : CoroutineContext.Element {
        override val key: CoroutineContext.Key<LockContextElement>
            get() = Key

        companion object Key : CoroutineContext.Key<LockContextElement>
    }
}
