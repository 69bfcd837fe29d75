/*
 * Wraps a support code; prints 1 and 2 by name, others as UNKNOWN.
 */
package unnamed

data class SupportState(val code: Int) {
    override fun toString(): String {
        return when (code) {
            1 -> "SUPPORTED"
            2 -> "UNSUPPORTED"
            else -> "UNKNOWN"
        }
    }
}
