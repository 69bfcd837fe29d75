/*
 * Holds one shared log tag, built by LoggerFactory.tagWithPrefix, for battery-not-low tracking.
 */
package unnamed

object BatteryNotLowLogTag {
    @JvmField
    val TAG: String = LoggerFactory.tagWithPrefix("BatteryNotLowTracker")
}
