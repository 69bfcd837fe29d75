/*
 * Posts a delayed timeout callback for each task and remembers it so it can be cancelled; the map
 * is guarded by lock, while the handler calls run outside it.
 */
package unnamed

class TimeoutScheduler(
    val handler: MultiCallbackAdapter<*>,
    val config: TimeoutConfig
) {
    val lock = Any()
    val pendingTasks = mutableMapOf<TimeoutTask, Runnable>()

    fun cancelTimeout(task: TimeoutTask) {
        val runnable = synchronized(lock) { pendingTasks.remove(task) }
        runnable?.let { handler.removeCallback(it) }
    }

    fun scheduleTimeout(task: TimeoutTask) {
        val runnable = Runnable { config.onTimeout(task) }
        synchronized(lock) { pendingTasks[task] = runnable }
        // Tasks time out after 90 minutes
        handler.postDelayed(runnable, 5400000L)
    }
}
