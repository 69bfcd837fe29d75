/*
 * A WorkRequest subclass whose builder refuses expedited specs: building one reports a failure and
 * yields null instead of a request.
 */
package unnamed

import java.util.UUID

class PeriodicWorkRequest(id: UUID, workSpec: WorkSpec, tags: Set<String>) : WorkRequest(id, workSpec, tags) {

    class Builder(workerClass: Class<*>) : WorkRequest.Builder<Builder, PeriodicWorkRequest>(workerClass) {
        override fun buildInternal(): WorkRequest? =
            if (this.workSpec.expedited) {
                CoroutineLogger.fail("PeriodicWorkRequests cannot be expedited")
                null
            } else PeriodicWorkRequest(id, workSpec, tags)
    }
}
