/*
 * True when track time plus the shared offset equals the position.
 */
package unnamed

internal object OffsetChecker {
    val offset = valueRefOf(0L)

    fun matchesWithOffset(trackTimeSec: Long, positionSec: Long): Boolean =
        trackTimeSec - positionSec + offset.value == 0L
}
