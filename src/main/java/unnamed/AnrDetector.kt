/*
 * Checks the activity manager's list of processes in an error state for a not-responding entry
 * with this app's uid. For each such entry it records the main looper thread's stack as a JSON
 * array of frame strings and sends it as a crash report. It skips a stack that matches the last
 * one sent or that ReportStorage declines. lastStackTrace is the only value carried between calls,
 * and any exception goes to CrashReporter.
 */
package unnamed

import android.app.ActivityManager
import android.os.Looper
import android.os.Process
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import org.json.JSONArray

/**
 * Ищет среди процессов в состоянии ошибки ANR этого приложения и отправляет отчёт
 * со стеком главного потока.
 *
 * @suppress
 */
object AnrDetector {

    @JvmField
    val appUid = Process.myUid()

    @JvmField
    var lastStackTrace: String? = ""

    @JvmField
    val scheduler: ScheduledExecutorService = Executors.newSingleThreadScheduledExecutor()

    @JvmField
    val anrReporter = AnrReporter

    @JvmStatic
    fun reportAnr(activityManager: ActivityManager?) {
        // Once CrashReporter lists this class among its reported errors, every later call returns
        // at once.
        if (AnrDetector::class.java in CrashReporter.reportedErrors) {
            return
        }
        try {
            // A null list from the manager means no entry is checked; a null manager raises an
            // exception that the catch block hands on.
            activityManager!!.processesInErrorState?.forEach { processErrorStateInfo ->
                if (processErrorStateInfo.condition != ActivityManager.ProcessErrorStateInfo.NOT_RESPONDING ||
                    processErrorStateInfo.uid != appUid
                ) {
                    return@forEach
                }
                val mainThread = Looper.getMainLooper().thread
                val jsonArray = JSONArray()
                // Each frame becomes one JSON string, so equal stacks give equal text and the
                // comparison below works on plain strings.
                for (element in mainThread.stackTrace) {
                    jsonArray.put(element.toString())
                }
                val stackTrace = jsonArray.toString()
                // Skip a stack trace that was already reported
                if (stackTrace == lastStackTrace || !ReportStorage.shouldReport(mainThread)) {
                    return@forEach
                }
                // Stored before sending, so the same stack met on the next entry or next call is
                // skipped.
                lastStackTrace = stackTrace
                CrashReport.Builder
                    .withDetails(processErrorStateInfo.shortMsg, stackTrace)
                    .send()
            }
        } catch (throwable: Throwable) {
            CrashReporter.reportCrash(scope = AnrDetector::class.java, throwable = throwable)
        }
    }
}
