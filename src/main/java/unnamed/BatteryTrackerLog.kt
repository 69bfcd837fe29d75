/*
 * Holds one shared log tag, built by LogTag.withPrefix from a fixed suffix.
 */
package unnamed

object BatteryTrackerLog {
    @JvmField
    val TAG: String = LogTag.withPrefix("BatteryChrgTracker")
}
