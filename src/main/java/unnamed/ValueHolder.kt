/*
 * Exposes an enabled flag together with an optional value content.
 */
package unnamed

interface ValueHolder {

    val isEnabled: Boolean

    val value: ValueContent?
}
