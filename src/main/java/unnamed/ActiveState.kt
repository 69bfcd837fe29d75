/*
 * Singleton state marker whose string form is the fixed text Active.
 */
package unnamed

internal object ActiveState : StateMarker {
    override fun toString(): String = "Active"
}
