/*
 * Holds one global switch, off by default, exposed to Java as a static field.
 */
package unnamed

object AppFlags {
    @JvmField
    var E2E_INFERENCE = false
}
