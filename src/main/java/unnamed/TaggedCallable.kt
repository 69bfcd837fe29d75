/*
 * Runs one of three tasks chosen by kind, with both inputs passed untyped and cast in the matching
 * branch. Kind 0 loads a Lottie animation asset for a view and passes a cache key only when the
 * view's z flag is set. Kind 1 parses a cached protobuf file while holding the cache object's
 * lock, and returns null when the file is missing or malformed. Any other kind settles a worker's
 * outcome against its stored state, updates the work database, and returns whether the work was
 * put back for another run.
 */
package unnamed

import android.content.Context
import androidx.work.ListenableWorker
import com.airbnb.lottie.LottieAnimationView
import com.google.protobuf.InvalidProtocolBufferException
import java.io.FileNotFoundException
import java.io.IOException
import java.util.concurrent.Callable

class TaggedCallable (
    val kind: Int,
    val arg1: Any,
    val arg2: Any,
) : Callable<Any?> {
    @Throws(IOException::class)
    override fun call(): Any? {
        return when (kind) {
            0 -> {
                val animationView = arg1 as LottieAnimationView
                val animationName = arg2 as String
                var result: CompositionResult? = null
                // Example: the name "intro" with z true gives the key "asset_intro". With z false,
                // loadAsset gets null instead of a key.
                if (animationView.z) {
                    val context: Context = animationView.getContext()
                    val cache = CompositionFactory.cache
                    var cacheKey = "asset_$animationName"
                    result = CompositionFactory.loadAsset(context, animationName, cacheKey)
                } else {
                    result = CompositionFactory.loadAsset(animationView.getContext(), animationName, null)
                }
                result
            }
            1 -> {
                val fileCache = arg1 as FileCache
                val schema = arg2 as MessageParser<*>
                // Reads hold the FileCache's monitor, so they don't interleave with other code
                // that locks the same instance.
                synchronized(fileCache) {
                    try {
                        // use closes the stream whether parsing returns or throws.
                        fileCache.context.openFileInput(fileCache.fileName).use { inputStream ->
                            val message = schema.parse(inputStream)
                            message as com.google.protobuf.a?
                        }
                    } catch (e: InvalidProtocolBufferException) {
                        // Only a malformed protobuf or a missing file is logged and turned into
                        // null. Other IOExceptions propagate, as the @Throws declares.
                        ViewFinder.logWarning("Recoverable exception while reading cache: " + e.message)
                        null
                    } catch (e: FileNotFoundException) {
                        ViewFinder.logWarning("Recoverable exception while reading cache: " + e.message)
                        null
                    }
                }
            }
            else -> {
                val resolution = arg1 as WorkerWrapper.WorkerResult
                val worker = arg2 as WorkerWrapper
                // The Failed branch never sets this, so it returns false.
                var rescheduleNeeded = false
                // For a finished run the stored state decides the outcome. Progress rows for the
                // spec are deleted first, whatever that state is.
                if (resolution is WorkerWrapper.WorkerResult.Finished) {
                    val result = resolution.result
                    val workSpecDao = worker.workSpecDao
                    val workSpecId = worker.workSpecId
                    val state = workSpecDao.getState(workSpecId)
                    worker.database.workProgressDao().delete(workSpecId)
                    if (state == null) {
                        // No stored state means nothing is applied.
                        rescheduleNeeded = false
                    } else if (state == WorkState.RUNNING) {
                        val workSpec = worker.workSpec
                        val description = worker.workDescription
                        if (result is ListenableWorker.Result.Success) {
                            LoggerFactory.get()
                                .debug(WorkerLogTag.TAG, "Worker result SUCCESS for " + description)
                            // Periodic work is reset for its next period instead of being marked
                            // SUCCEEDED.
                            if (workSpec.isPeriodic()) {
                                worker.resetPeriodic()
                            } else {
                                // The spec is marked SUCCEEDED with its output before dependents
                                // are checked. Every dependent unblocked in this pass gets the
                                // same enqueue time.
                                workSpecDao.setState(WorkState.SUCCEEDED, workSpecId)
                                workSpecDao.setOutput(workSpecId, result.outputData)
                                val currentTimeMillis = System.currentTimeMillis()
                                val dependencyDao = worker.dependencyDao
                                // Unblock dependents whose prerequisites are now all done
                                for (dependentId in dependencyDao.getDependentWorkIds(workSpecId)) {
                                    if (workSpecDao.getState(dependentId) == WorkState.BLOCKED
                                        && dependencyDao.hasCompletedAllPrerequisites(dependentId)
                                    ) {
                                        LoggerFactory.get()
                                            .debug(WorkerLogTag.TAG, "Setting status to enqueued for " + dependentId)
                                        workSpecDao.setState(WorkState.ENQUEUED, dependentId)
                                        workSpecDao.setLastEnqueueTime(currentTimeMillis, dependentId)
                                    }
                                }
                            }
                            rescheduleNeeded = false
                        } else if (result is ListenableWorker.Result.Retry) {
                            LoggerFactory.get()
                                .debug(WorkerLogTag.TAG, "Worker result RETRY for " + description)
                            // Retry is the only result in the RUNNING case that reschedules and
                            // returns true. Success and failure both return false.
                            worker.reschedule(-256)
                            rescheduleNeeded = true
                        } else {
                            LoggerFactory.get()
                                .debug(WorkerLogTag.TAG, "Worker result FAILURE for " + description)
                            if (workSpec.isPeriodic()) {
                                worker.resetPeriodic()
                            } else {
                                // A null result is completed as a plain Failure.
                                worker.completeWork(result ?: ListenableWorker.Result.Failure())
                            }
                            rescheduleNeeded = false
                        }
                    } else if (!state.isFinished()) {
                        worker.reschedule(-512)
                        rescheduleNeeded = true
                    } else {
                        rescheduleNeeded = false
                    }
                } else if (resolution is WorkerWrapper.WorkerResult.Failed) {
                    // An outright failure is handled like a FAILURE result but without reading the
                    // stored state.
                    val result = resolution.result
                    LoggerFactory.get()
                        .debug(WorkerLogTag.TAG, "Worker result FAILURE for " + worker.workDescription)
                    if (worker.workSpec.isPeriodic()) {
                        worker.resetPeriodic()
                    } else {
                        worker.completeWork(result)
                    }
                } else if (resolution is WorkerWrapper.WorkerResult.ResetStatus) {
                    val stopReason = resolution.stopReason
                    val workSpecDao = worker.workSpecDao
                    val workSpecId = worker.workSpecId
                    val workSpec = worker.workSpec
                    // interrupted must be exactly true. Both null and false fall through to the
                    // state check.
                    if (workSpec.interrupted == true) {
                        LoggerFactory.get().info(
                            WorkerLogTag.TAG,
                            "Worker " + workSpec.workerClassName + " was interrupted. Backing off."
                        )
                        worker.reschedule(stopReason)
                        rescheduleNeeded = true
                    } else {
                        val state = workSpecDao.getState(workSpecId)
                        if (state != null && !state.isFinished()) {
                            LoggerFactory.get().info(
                                WorkerLogTag.TAG,
                                "Status for " + workSpecId + " is " + state
                                        + "; not doing any work and rescheduling for later execution"
                            )
                            // The unfinished spec goes back to ENQUEUED with its stop reason
                            // recorded and markScheduled called with -1L.
                            workSpecDao.setState(WorkState.ENQUEUED, workSpecId)
                            workSpecDao.setStopReason(stopReason, workSpecId)
                            workSpecDao.markScheduled(-1L, workSpecId)
                            rescheduleNeeded = true
                        } else {
                            LoggerFactory.get().info(
                                WorkerLogTag.TAG,
                                "Status for " + workSpecId + " is " + state + " ; not doing any work"
                            )
                            rescheduleNeeded = false
                        }
                    }
                } else {
                    // An unmatched result type returns null instead of a Boolean.
                    WhenGuard.noBranchMatched()
                    return null
                }
                // Example: Finished with Retry while RUNNING returns true, and Finished with
                // Success returns false.
                rescheduleNeeded
            }
        }
    }
}
