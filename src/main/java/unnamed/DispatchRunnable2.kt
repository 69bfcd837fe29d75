/*
 * Runs one of five actions chosen by type, each reading its two untyped values by cast. Type 0
 * passes a Typeface to a request's callback, and 1 logs a WorkSpec and inserts it into a
 * scheduler's store. Type 2 starts tracked work for a tagged, constrained spec, 3 drains a
 * reference queue, and any other type runs a Callable into a TaskCompletionSource. A value that
 * does not match the type fails with ClassCastException at the first cast.
 */
package unnamed

import android.graphics.Typeface
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.mlkit.common.MlKitException
import java.lang.ref.ReferenceQueue
import java.util.concurrent.Callable
import kotlinx.coroutines.Job

class DispatchRunnable2(
    private val type: Int, property1: Any?, property2: Any?
) : Runnable {

    private val property1: Any?
    private val property2: Any?

    // Takes the two values in reverse order.
    constructor(type: Int, property2: Any?, property1: Any?, reversed: Boolean) : this(type, property1, property2)

    override fun run() {
        when (type) {
            0 -> processCallbackTypeface()
            1 -> processScheduleWork()
            2 -> processCancelWork()
            3 -> processPostWithExceptionHandling()
            else -> processExecuteImmediate()
        }
    }

    private fun processCallbackTypeface() {
        val request = property1 as TypefaceLoader.Request
        val typeface = property2 as Typeface
        val fontRequestCallback = request.fontCallback
        fontRequestCallback?.onFontRetrieved(typeface)
    }

    private fun processExecuteImmediate() {
        val callable = property1 as Callable<*>
        val taskSource = property2 as TaskCompletionSource<Any?>
        val result: Any?
        try {
            result = callable.call()
        } catch (e: MlKitException) {
            taskSource.setException(e)
            return
        } catch (e: Exception) {
            taskSource.setException(MlKitException("Internal error has occurred when executing ML Kit tasks", e))
            return
        }
        taskSource.setResult(result)
    }

    private fun processScheduleWork() {
        val logger = WorkLogger.get()
        val workSpec = property1 as WorkSpec
        logger.log(DelayedWorkScheduler.TAG, "Scheduling work " + workSpec.id)

        val scheduler = property2 as DelayedWorkScheduler
        val workDatabase = scheduler.store
        workDatabase.insert(workSpec)
    }

    private fun processCancelWork() {
        val tag = property1 as String
        val workLauncher = property2 as ForegroundWorkTracker

        val tracker = workLauncher.context.tracker
        // The tracker entry is read under tracker.lock and released before workLauncher.lock is
        // taken, so this method never holds both locks at once.
        val workSpecFiltered: WorkSpec? = synchronized(tracker.lock) {
            val workInfoStatus = tracker.get(tag)
            workInfoStatus?.workSpec // Safely access the workSpec property if workInfoStatus is not null
        }
        if (workSpecFiltered != null) {
            // Specs whose constraints equal Constraints.NONE are ignored; only constrained work
            // gets a pending entry and a job.
            if (Constraints.NONE != workSpecFiltered.constraints) {
                synchronized(workLauncher.lock) {
                    val pending = workLauncher.pending
                    val workSpecId = workSpecFiltered
                    pending.put(CoreUtils.copyFields(workSpecId), workSpecFiltered)
                    val scope = workLauncher.scope
                    val dispatcher = workLauncher.taskExecutor.getDispatcher()
                    val trackedWorkAsync: Job = TrackedWorkFactory.createTrackedWork(
                        scope,
                        workSpecFiltered,
                        dispatcher,
                        workLauncher
                    )
                    // The job is stored under the same CoreUtils.copyFields key as the pending
                    // entry, so the two maps stay paired.
                    workLauncher.jobs.put(CoreUtils.copyFields(workSpecId), trackedWorkAsync)
                }
            }
        }
    }

    private fun processPostWithExceptionHandling() {
        val weakReferences = property1 as ReferenceQueue<*>
        val liveReferences = property2 as Set<*>

        // remove() blocks until a reference is enqueued, and liveReferences is checked again only
        // after each dequeued reference is handled.
        while (!liveReferences.isEmpty()) {
            try {
                val disposeRef = weakReferences.remove() as DisposerWeakReference
                // clear() runs only when remove reports that the reference was still in its set.
                if (disposeRef.references.remove(disposeRef)) {
                    disposeRef.clear()
                }
            } catch (e: InterruptedException) {
                // Interrupted while waiting; keep draining the queue.
            }
        }
    }

    init {
        this.property1 = property1
        this.property2 = property2
    }
}
