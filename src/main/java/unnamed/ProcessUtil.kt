/*
 * Describes the app's processes: getRunningProcesses keeps ActivityManager's running processes
 * whose uid equals the app's uid, and getCurrentProcess picks the one with this process's pid. If
 * none matches, it builds an entry from a name lookup that depends on the SDK level, with
 * importance zero and not marked as default.
 */
package unnamed

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Process
import com.google.android.gms.common.util.ProcessUtils

object ProcessUtil {

    /**
     * Lists the running processes that share this application's uid.
     */
    @JvmStatic
    fun getRunningProcesses(context: Context): List<ProcessDetails> {
        // Despite its name this holds the app's uid, which the filter below compares with each
        // process's uid.
        val myPID = context.applicationInfo.uid
        val currentProcessName = context.applicationInfo.processName

        val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
        // A missing ActivityManager or a null process list gives an empty result instead of
        // failing.
        val runningApps = manager?.runningAppProcesses.orEmpty()

        return runningApps
            .filterNotNull()
            .filter { it.uid == myPID }
            .map { process ->
                ProcessDetails(
                    processName = process.processName,
                    pid = process.pid,
                    importance = process.importance,
                    isDefaultProcess = process.processName == currentProcessName
                )
            }
    }

    @JvmStatic
    fun getCurrentProcess(context: Context) : ProcessDetails {
        val currentPid = Process.myPid()

        return getRunningProcesses(context).find { it.pid == currentPid } ?: run {
            val currentProcessName = when {
                // Null names from the older lookups fall back to an empty string.
                Build.VERSION.SDK_INT <= Build.VERSION_CODES.O_MR1 ->  ProcessUtils.getMyProcessName() ?: ""
                Build.VERSION.SDK_INT <= Build.VERSION_CODES.TIRAMISU ->  Application.getProcessName() ?: ProcessUtils.getMyProcessName() ?: ""
                else ->  Process.myProcessName()
            }

            ProcessDetails(
                processName = currentProcessName,
                pid = currentPid,
                importance = 0,
                isDefaultProcess = false // can't say it's main
            )
        }
    }
}
