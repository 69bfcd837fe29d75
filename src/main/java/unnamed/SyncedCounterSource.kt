/*
 * A counter source that pairs an in-memory atomic counter with a coroutine Mutex and an updates
 * source. withLock suspends until the lock is free. withLockChecked tries the lock once and tells
 * the block whether it got it.
 */
package unnamed

import kotlinx.coroutines.sync.withLock

class SyncedCounterSource(filePath: String) : CounterSource {
    private val lock = CoreUtils.newFalseInstance()
    private val counter = IdCounter()
    private val updates = UpdatesFlow {  }

    /**
     * Reads the counter without taking the lock.
     */
    override suspend fun getCount(): Int = counter.counter.get()

    override suspend fun <T> withLock(block: suspend () -> T): T {
        return lock.withLock {
            block()
        }
    }

    override suspend fun incrementCount(): Int {
        return counter.counter.incrementAndGet()
    }

    /**
     * tryLock does not suspend. The lock is released in finally only when it was taken, so a block
     * that ran without the lock never unlocks another holder's lock.
     */
    override suspend fun <T> withLockChecked(block: suspend (Boolean) -> T): T {
        val hasLock = lock.tryLock()
        try {
            return block(hasLock)
        }finally {
            if(hasLock){
                lock.unlock()
            }
        }
    }
    override fun getUpdates(): Source<Unit> {
        return updates
    }
}
