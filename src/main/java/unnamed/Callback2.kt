/*
 * Lets a caller receive each CallbackEvent through one method.
 */
package unnamed

interface Callback2 {

    fun onEvent(event: CallbackEvent)
}
