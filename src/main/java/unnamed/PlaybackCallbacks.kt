/*
 * Two callbacks an implementer receives for open and close events.
 */
package unnamed

internal interface PlaybackCallbacks {
    fun onOpen()

    fun onClose()
}
