/*
 * Treats work that requires battery-not-low as constrained, with priority 5, while the tracked
 * value is false.
 */
package unnamed

class PriorityConstraintController(
    tracker: BatteryNotLowTracker
) : ConstraintController<Boolean>(tracker) {

    override val priority = 5

    override fun hasConstraint(workSpec: WorkSpec): Boolean {
        return workSpec.constraints.requiresBatteryNotLow
    }

    override fun isUnsatisfied(value: Boolean): Boolean {
        return !value
    }
}
