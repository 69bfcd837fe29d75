/*
 * Runs the wrapped action each time its value is computed, always returning -1.
 */
package unnamed

internal class CallbackTask(
    name: String,
    private val action: () -> Unit,
) : NamedItem(name) {

    override fun computeValue(): Long {
        action.invoke()
        return -1L
    }
}
