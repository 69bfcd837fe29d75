/*
 * Data class wrapping an opened camera device as a single me0 state.
 */
package unnamed

public data class CameraStateOpen(@JvmField val cameraDevice: CameraDevice2) : me0()
