/*
 * Obtains the platform JobScheduler and wraps it in a namespaced scheduler through Api34Compat on
 * API 34 and above. Reads pending jobs with any throwable logged at debug level and returned as
 * null.
 */
package unnamed

import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.content.Context
import android.os.Build

object SystemJobSchedulerHelper {
    val TAG: String = LoggerFactory.createTag("SystemJobScheduler")

    fun getJobScheduler(context: Context): JobScheduler {
        // The cast throws if getSystemService returns null.
        val jobScheduler =
            context.getSystemService("jobscheduler") as JobScheduler
        // For example, SDK 33 returns the raw service, and SDK 34 goes through Api34Compat.
        return if (Build.VERSION.SDK_INT < 34) {
            jobScheduler
        } else {
            Api34Compat.namespacedJobScheduler(jobScheduler)
        }
    }

    /**
     * Calls [JobScheduler.getAllPendingJobs], returning null if it throws on this device.
     */
    fun getAllPendingJobsSafely(jobScheduler: JobScheduler): List<JobInfo>? {
        return try {
            jobScheduler.allPendingJobs
        } catch (e: Throwable) {
            LoggerFactory.get().debug(TAG, "getAllPendingJobs() is not reliable on this device.", e)
            null
        }
    }
}
