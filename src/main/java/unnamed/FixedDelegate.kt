/*
 * Wraps a fixed HeldValue as the ValueHolder value and always reports itself as not enabled.
 */
package unnamed

class FixedDelegate(val delegate: HeldValue) : ValueHolder {
    override val value: HeldValue
        get() = delegate

    override fun isEnabled(): Boolean {
        return false
    }
}
