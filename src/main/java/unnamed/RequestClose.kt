/*
 * CameraCommand carrying the CameraHandle of the active camera to close.
 */
package unnamed

data class RequestClose(
    val activeCamera: CameraHandle,
) : CameraCommand()
