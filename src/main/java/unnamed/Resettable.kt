/*
 * Contract with two calls, reset and dispose, that each implementer defines.
 */
package unnamed

interface Resettable {
    fun reset()

    fun dispose()
}
