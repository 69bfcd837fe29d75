/*
 * Opens a capture callback holder from optional settings and offers stop, release and state
 * access.
 */
package unnamed

interface StateHolder : CaptureRequestParams.Listener {

    fun open(settings: SelectableItem2?, hidden: Boolean): CaptureCallbackHolder

    fun onStop()

    fun release()

    fun setState(value: HolderState)

    fun getState(): HolderState
}
