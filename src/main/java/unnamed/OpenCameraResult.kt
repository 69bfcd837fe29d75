package unnamed

/**
 * Camera-open outcome holding an optional status and an optional error code, both null by default.
 */
data class OpenCameraResult(
    val cameraState: CameraStatus? = null,
    val errorCode: ErrorCode? = null,
)
