/*
 * Initializing this object passes CachedThreadPoolFactory to LazyFactory.create. initialized
 * starts false.
 */
package unnamed

import java.util.concurrent.atomic.AtomicBoolean

object ThreadPoolHolder {

    init {
        ThreadPoolHolder::class.java.toString()
        LazyFactory.create(CachedThreadPoolFactory)
    }

    val initialized: AtomicBoolean = AtomicBoolean(false)
}
