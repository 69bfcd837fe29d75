/*
 * Pin entry state that holds no value; its enabled flag is the active argument, and its text reads
 * Active or New.
 */
package unnamed

internal class EmptyState(val active: Boolean) : PinEntryState {

    override val isEnabled: Boolean
        get() = active

    override fun getValue(): EntityValue? {
        return null
    }

    override fun toString(): String {
        return "Empty{" + (if (active) {
            "Active"
        } else {
            "New"
        }) + "}"
    }
}
