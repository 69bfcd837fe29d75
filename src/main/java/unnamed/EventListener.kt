/*
 * Receives an event with its position, id and fromView flag.
 */
package unnamed

interface EventListener {
    fun onEvent(position: Int, id: String, fromView: Boolean)
}
