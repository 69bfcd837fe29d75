/*
 * Collects report files from the report directory, keeps the valid ones, sorts them, and uploads
 * up to five as a JSON array under "anr_reports". It returns early if CrashReporter already lists
 * this class among reported errors or if ReportGate says reporting is disabled. Any throwable
 * raised along the way goes to CrashReporter and is not rethrown.
 */
package unnamed

import java.io.File
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.math.min

import org.json.JSONArray

object AnrReporter {

    @JvmField
    val reporting = AtomicBoolean(false)

    @JvmStatic
    fun sendAnrReports() {
        if (CrashReporter.reportedErrors.contains(AnrReporter::class.java)) return
        try {
            if (ReportGate.isDisabled()) return

            val anrDir = ReportFiles.getReportDirectory()
            // A missing directory, or a listing that fails and returns null, gives an empty array,
            // so the upload still runs with an empty JSON array.
            val anrFiles = anrDir?.listFiles(ReportFileFilter(1)) ?: emptyArray<File>()

            val reports = anrFiles.map { CrashReport.fromFile(it) }.filter { it.isValid() }.sortedWith(
                ReportComparator(0),
            )
            // At most five reports are sent per run
            val jsonArray = JSONArray()
            for (i in 0 until min(reports.size, 5)) {
                jsonArray.put(reports[i])
            }
            // The callback gets the whole sorted list, not only the entries placed in the JSON
            // array.
            ReportFiles.sendReports("anr_reports", jsonArray, ReportUploadCallback(0, reports))
        } catch (e: Throwable) {
            CrashReporter.reportCrash(AnrReporter::class.java, e)
        }
    }
}
