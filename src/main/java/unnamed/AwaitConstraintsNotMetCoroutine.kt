/*
 * Logs, under the constraint-tracking tag, that the given work spec's constraints changed.
 */
package unnamed

import kotlinx.coroutines.coroutineScope

internal suspend fun awaitConstraintsNotMet(workSpec: WorkSpec) = coroutineScope {
    val tag = ConstraintTrackingTags.TAG
    LoggerFactory.get().log(tag, "Constraints changed for $workSpec")
}
