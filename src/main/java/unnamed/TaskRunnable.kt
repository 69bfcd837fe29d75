/*
 * Runs one of several unrelated deferred actions picked by an integer type, casting the shared
 * data argument to what that case needs. Callers pair a type code with matching data, directly or
 * through the secondary constructors, and run() switches on that code once. A mismatched pairing
 * fails with ClassCastException only when run.
 */
package unnamed

import android.content.Context
import android.util.Log
import androidx.camera.core.ImageCaptureException
import com.appsflyer.AFLogger
import com.appsflyer.internal.AFg1hSDK
import com.google.android.material.sidesheet.SideSheetBehavior
import java.util.ArrayList
import java.util.concurrent.ExecutorService
import java.util.concurrent.TimeUnit

class TaskRunnable(val data: Any?, val type: Int) : Runnable {

    override fun run() {
        when (type) {
            0 -> androidx.profileinstaller.c.b(
                data as Context,
                ProfileInstallExecutor(),
                androidx.profileinstaller.c.a,
                false
            )
            1 -> {
                val period = data as androidx.media3.exoplayer.source.l
                if (!period.g0) {
                    val callback = period.H
                    callback.h(period)
                }
            }
            2 -> (data as DeferredAction).execute()
            3 -> (data as com.facebook.f.e).a()
            4 -> {
                val tracker = data as SideSheetBehavior.d
                tracker.b = false
                val behavior = tracker.`this$0`
                val helper = behavior.y
                if (helper != null && helper.continueSettling()) {
                    tracker.a(tracker.a)
                } else if (behavior.w == 2) {
                    behavior.x(tracker.a)
                }
            }
            5 -> {
                val controller = data as OutputController
                // Does no work here; it only hands the controller to the main executor as
                // DispatchRunnable case 4.
                AppExecutors.mainExecutor().execute(DispatchRunnable(controller, 4))
            }
            6 -> {
                val entry = data as OutputController.Entry
                val renderer = entry.renderer
                renderer?.release()
                // The target is closed only when no result is pending; the pending result is
                // cleared either way.
                if (entry.pendingResult == null) {
                    entry.target.close()
                }
                entry.pendingResult = null
            }
            7 -> {
                val session = data as CaptureSession
                // Clears the pending slot first so issueNextRequest can start a new request.
                session.pendingRequest = null
                session.issueNextRequest()
            }
            8 -> {
                val request = data as CaptureRequest
                request.inMemoryCallback()
                request.onDiskCallback()
                throw IllegalStateException("One and only one callback is allowed.")
            }
            9 -> {
                @Suppress("UNCHECKED_CAST")
                val services = data as ArrayList<ExecutorService>
                // Every service is interrupted before any wait, so they stop in parallel and the
                // total wait is at most one second per service.
                for (service in services) {
                    service.shutdownNow()
                }
                for (service in services) {
                    service.awaitTermination(1L, TimeUnit.SECONDS)
                }
            }
            10 -> {
                val userData = data as String
                // Skipped once CrashShield has flagged UserDataPrefs; otherwise the store is set
                // up lazily, the value is written asynchronously with apply(), and any Throwable
                // goes to CrashShield instead of escaping run().
                if (!CrashShield.crashingObjects.contains(UserDataPrefs::class.java)) {
                    try {
                        if (!UserDataPrefs.initialized.get()) {
                            UserDataPrefs.initStore()
                        }
                        UserDataPrefs.sharedPreferences.edit()
                            .putString("com.facebook.appevents.UserDataStore.internalUserData", userData)
                            .apply()
                    } catch (e: Throwable) {
                        CrashShield.handleThrowable(UserDataPrefs::class.java, e)
                    }
                }
            }
            11 -> {
                val request = data as IntentServiceConnection.BindRequest
                Log.w(
                    "FirebaseMessaging",
                    "Service took too long to process intent: " + request.intent.action + " finishing."
                )
                // Completes the bind task with null; trySetResult leaves an already completed task
                // unchanged.
                request.taskCompletionSource.trySetResult(null)
            }
            12 -> {
                val worker = data as ScheduledWorker
                // Reposts the worker onto its own queue as QueuedRunnable case 23.
                worker.queue.post(QueuedRunnable(worker, 23))
            }
            else -> {
                // Any type outside 0 to 12 treats data as an array of AFg1hSDK.
                @Suppress("UNCHECKED_CAST")
                AFLogger.a(data as Array<AFg1hSDK>)
            }
        }
    }

    /**
     * Selects case 8 with the request as data.
     */
    constructor(request: CaptureRequest, exception: ImageCaptureException) : this(request, 8)

    /**
     * Selects case 3 with the first argument as data.
     */
    constructor(data: com.facebook.f.b, first: Long, second: Long) : this(data, 3)
}
