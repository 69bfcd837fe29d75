/*
 * Runs and clears the queued blocks under the latch when complete is called, after first marking
 * the queue ready.
 */
package unnamed

class ActionQueue(
    owner: sy0.c,
    lock: ly0,
) {
    val pending = ArrayList<() -> Unit>()
    val latch = Any()

    var ready: Boolean = false

    fun complete() {
        synchronized(latch) {
            ready = true
            for (block in pending) {
                block()
            }
            pending.clear()
        }
    }
}
