/*
 * Holds one log tag, built once by LoggerFactory.tagFor from "ConstraintTracker".
 */
package unnamed

object ConstraintTrackerLog {
    val TAG: String = LoggerFactory.tagFor("ConstraintTracker")
}
