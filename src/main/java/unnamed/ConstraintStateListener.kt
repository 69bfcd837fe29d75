/*
 * Turns each tracked value into Constrained, carrying the controller's priority, when the
 * controller finds it unsatisfied, and into Unconstrained otherwise. It then offers the result
 * with trySend, which does not suspend.
 */
package unnamed

class ConstraintStateListener<T>(
    val controller: ConstraintController<T>,
    val producer: SharedCollection<ConstraintState>
) : ConstraintListener<T> {

    override fun onValueChanged(value: T) {
        val state = if (controller.isUnsatisfied(value)) {
            ConstraintState.Constrained(controller.priority)
        } else {
            ConstraintState.Unconstrained
        }
        producer.state.trySend(state)
    }
}
