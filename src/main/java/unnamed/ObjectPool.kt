/*
 * Lends reusable items from a growable array guarded by the pool's own monitor. It tracks how many
 * items are out, and can report that count through an optional flow that acquire and release
 * adjust by one.
 */
package unnamed

import kotlin.coroutines.resume

abstract class ObjectPool<S : w1<*>> {
    var slots: Array<S?>? = null
    var count = 0
    var nextIndex = 0
    var availableFlow: fi6? = null

    val availableFlow_: fi6
        get() = synchronized(this) {
            // Built on first access and seeded with the current count through e, so it starts from
            // the live value rather than zero.
            availableFlow ?: fi6(1, Int.MAX_VALUE, b30.DROP_OLDEST).also {
                it.e(count)
                availableFlow = it
            }
        }

    fun acquire(): S {
        val (item, availableFlow) = synchronized(this) {
            var arr = slots
            if (arr == null) {
                arr = createSlots().also { slots = it }
            } else if (count >= arr.size) {
                // When every slot is taken the array doubles, for example from 8 to 16; the new
                // entries are null and get created in the scan below.
                arr = arr.copyOf(arr.size * 2)
                    .also { slots = it }
            }
            var i = nextIndex
            var item: S
            // Scans round-robin from nextIndex, wrapping to 0 and creating missing items, until
            // one returns true from a(this); nextIndex is left just past that item.
            do {
                var __item = arr[i]
                if (__item == null) {
                    __item = createItem()
                    arr[i] = __item
                }
                item = __item
                ++i
                if (i >= arr.size) i = 0
            } while (!item.a(this))
            nextIndex = i
            ++count
            item to availableFlow
        }
        // The flow update happens outside the lock, after the item is claimed.
        availableFlow?.x(1)
        return item
    }

    fun release(item: S) {
        val (availableFlow, continuations) = synchronized(this) {
            // Once nothing is out, the next scan restarts at slot 0.
            if (--count == 0) nextIndex = 0
            availableFlow to item.b(this@ObjectPool)
        }
        // Continuations handed back by b are resumed only after the lock is released.
        for (cont in continuations) if (cont != null) cont.resume(Unit)

        availableFlow?.x(-1)
    }

    abstract fun createSlots(): Array<S?>

    abstract fun createItem(): S
}
