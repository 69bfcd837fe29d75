/*
 * Closing camera state that carries an optional error, which toString shows.
 */
package unnamed

data class CameraClosingState(
    val cameraError: CameraError?,
) : CameraState() {
    override fun toString(): String = "CameraStateClosing(cameraErrorCode=$cameraError)"
}
