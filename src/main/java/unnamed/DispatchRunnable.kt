/*
 * Runnable that forwards its stored event to viewModel.dispatch with a Unit argument.
 */
package unnamed

internal class DispatchRunnable(
    private val event: DispatchEvent,
    private val viewModel: Handle
) : Runnable {
    override fun run() {
        viewModel.dispatch(event, Unit)
    }
}
