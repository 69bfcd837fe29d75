/*
 * Renders its value wrapped in angle brackets, so "id" prints as "<id>".
 */
package unnamed

class BracketedString(val value: String) {
    override fun toString(): String = StringBuilder().run {
        append('<')
        append(value)
        append('>')
        toString()
    }
}
