/*
 * Cancels one child continuation, with a cause the child derives from the owning job, whenever
 * this node's handle runs. For a reusable child it first settles the pendingCancellation slot by
 * compare-and-set, so the cause either waits in the slot or the slot is cleared before cancelling.
 */
package unnamed

class CancelHandlerNode(@JvmField val child: CancellableResumption<*>) : JobListenerNode() {

    override fun isOnCancelling(): Boolean = true

    override fun handle(cause: Throwable?) {
        val parent = owner()
        val child = this.child
        val reason = child.cancellationCauseFor(parent)
        if (child.isReusable()) {
            val dispatched = child.delegate as ResumableContinuation<*>
            val updater = ResumableContinuation.pendingCancellation
            // While the continuation is claimed for reuse, the cause is stored instead of cancelling now.
            outer@ while (true) {
                val state = updater.get(dispatched)
                val claimed = ContinuationMarkers.CLAIMED
                if (state == claimed) {
                    do {
                        if (updater.compareAndSet(dispatched, claimed, reason)) {
                            return
                        }
                    } while (updater.get(dispatched) === claimed)
                    continue
                }
                // A Throwable already in the slot means a cause is pending, so this call adds
                // nothing.
                if (state is Throwable) {
                    return
                }
                do {
                    if (updater.compareAndSet(dispatched, state, null)) {
                        break@outer
                    }
                } while (updater.get(dispatched) === state)
            }
        }
        child.cancel(reason)
        if (!child.isReusable()) {
            child.detachChild()
        }
    }
}
