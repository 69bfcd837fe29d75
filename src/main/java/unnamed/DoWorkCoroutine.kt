package unnamed

import androidx.work.impl.workers.ConstraintTrackingWorker

// Suspending block that runs the worker's constrained work.
fun doWorkCoroutine(worker: ConstraintTrackingWorker): suspend WorkScope.() -> Any? = {
    ConstraintTrackingWorker.f(worker)
}
