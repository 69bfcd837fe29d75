/*
 * Holds a long count that is incremented atomically through a shared AtomicLongFieldUpdater, so
 * concurrent increments are not lost; toString prints the current value.
 */
package unnamed

import java.util.concurrent.atomic.AtomicLongFieldUpdater
import org.koin.core.scope.Scope

class Counter(@JvmField val scope: Scope) {
    // Updated through COUNT_UPDATER, which finds this field by its name.
    @JvmField
    @Volatile
    var b = 0L

    companion object {
        @JvmField
        val COUNT_UPDATER: AtomicLongFieldUpdater<Counter> =
            AtomicLongFieldUpdater.newUpdater(Counter::class.java, "b")
    }

    fun incrementCount(): Long = COUNT_UPDATER.incrementAndGet(this)

    override fun toString(): String = b.toString()
}
