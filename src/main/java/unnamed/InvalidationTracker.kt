/*
 * Gathers the pieces that track table invalidation for a TrackedDatabase. These are a refresher
 * built from table and view maps and the tracked table names, a lock, a flow registry, and helpers
 * bound to this tracker. The refresher reports invalidated table sets through a reference to
 * notifyInvalidatedObservers.
 */
package unnamed

import java.util.concurrent.locks.ReentrantLock

class InvalidationTracker(@JvmField val a: TrackedDatabase,
                          tableMap: LinkedHashMap<String?, MutableSet<String?>?>, viewMap: LinkedHashMap<String?, Set<String?>?>,
                          vararg tables: String) {

    @JvmField
    val b: InvalidationRefresher = InvalidationRefresher(a, tableMap, viewMap, tables, a.queryExecutor,
            NotifyObserversReference(1, this, InvalidationTracker::class.java, "notifyInvalidatedObservers",
                    "notifyInvalidatedObservers(Ljava/util/Set;)V", 0, 0))

    @JvmField
    val c = LinkedHashMap<Any?, Any?>()

    @JvmField
    val d = ReentrantLock()

    @JvmField
    val e: NotifyRunnable = NotifyRunnable(this, 4)

    @JvmField
    val f: ValueSupplier = ValueSupplier(this, 6)

    @JvmField
    val g: TrackedFlowRegistry = TrackedFlowRegistry(a)

    @JvmField
    val h = Any()

    init {
        // The callback is set in init because it needs this tracker, and b is already built by the
        // time init runs.
        b.refreshAction = TrackerCallback(this, 25)
    }

    abstract class a(@JvmField val a: Array<String>) {

        abstract fun a(tables: Set<String>)
    }
}
