package unnamed

import java.util.concurrent.locks.ReentrantLock

/**
 * A baseline lock holder, using [ReentrantLock] as its backing locking mechanism.
 */
open class LockHolder : Lockable {
    @JvmField
    val reentrantLock = ReentrantLock()

    override fun lock() {
        reentrantLock.lock()
    }

    final override fun unlock() {
        reentrantLock.unlock()
    }
}
