/*
 * Holds one process-wide mutable map from any key to nullable values.
 */
package unnamed

object MapRegistry {

    val registry = mutableMapOf<Any, Any?>()
}
