/*
 * Marks a BaseNode that exposes its name as a String.
 */
package unnamed

interface Named : BaseNode {
    fun getName(): String
}
