/*
 * Adds a listener to the controller's tracker and relays the tracker's values into this collection
 * until it closes, then removes the listener. The first listener added computes the initial value
 * and starts the tracker. Each newly added listener gets the current value at once, under the
 * tracker's lock.
 */
package unnamed

suspend fun <T> SharedCollection<ConstraintState>.TrackConstraintCoroutine(
    controller: ConstraintController<T>
) {

    val listener = ConstraintStateListener(controller, this)
    val tracker = controller.tracker
    synchronized(tracker.lock) {
        if (tracker.listeners.add(listener)) {
            if (tracker.listeners.size == 1) {
                tracker.value = tracker.computeValue()
                LoggerFactory.get().log(
                    ConstraintTrackerLog.TAG,
                    "${tracker.javaClass.simpleName}: initial state = ${tracker.value}"
                )
                tracker.startListening()
            }
            listener.onValueChanged(tracker.value)
        }
    }
    // Suspends until closed, then unregisters so the tracker stops reporting here.
    awaitClose {
        tracker.removeListener(listener)
    }
}
