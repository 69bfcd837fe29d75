/*
 * Returns getDefault() text only for descriptors that matches() rejects; matching ones yield null.
 */
package unnamed

interface FallbackText {
    fun matches(descriptor: c93): Boolean
    fun resolve(descriptor: c93): String? = if (!matches(descriptor)) getDefault() else null
    fun getDefault(): String
}
