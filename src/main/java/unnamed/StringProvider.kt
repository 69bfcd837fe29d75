/*
 * Looks up a label, a presence flag and a string per integer option.
 */
package unnamed

interface StringProvider {
    fun getLabel(option: Int): String
    fun hasValue(option: Int): Boolean
    fun getString(option: Int): String
}
