/*
 * Declares an auto-closeable camera capture session that submits single, burst and repeating
 * capture requests, plus a nested callback interface for session lifecycle events. The four
 * submission methods taking a CaptureListener return a nullable Int and may throw
 * CameraAccessException, while setRepeatingBurst and stopRepeating report their outcome as a
 * Boolean.
 */
package unnamed

import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CaptureRequest
import android.view.Surface

public interface CameraCaptureSession2 : ScopeResolver, AutoCloseable {

    public val isClosed: Boolean
    public val captureRequestBuilder: CameraDevice2
    public val inputSurface: Surface?

    public fun setRepeatingBurst(surfaces: List<out SurfaceConsumer>): Boolean

    public fun stopRepeating(): Boolean

    @Throws(CameraAccessException::class)
    public fun captureBurstRequests(
        requests: List<*>,
        callback: CaptureListener,
    ): Int?

    @Throws(CameraAccessException::class)
    public fun setRepeating(
        request: CaptureRequest,
        callback: CaptureListener,
    ): Int?

    @Throws(CameraAccessException::class)
    public fun capture(
        request: CaptureRequest,
        callback: CaptureListener,
    ): Int?

    @Throws(CameraAccessException::class)
    public fun captureBurst(
        requests: List<*>,
        callback: CaptureListener,
    ): Int?

    public interface CameraSessionStateCallback : PlaybackCallbacks {
        // Every callback takes the session as its argument, letting one listener tell several
        // sessions apart.
        public fun onConfigured(
            cameraCaptureSession: CameraCaptureSession2,
        )

        public fun onConfigureFailed(
            cameraCaptureSession: CameraCaptureSession2,
        )

        public fun onClosed(
            cameraCaptureSession: CameraCaptureSession2,
        )

        public fun onReady(
            cameraCaptureSession: CameraCaptureSession2,
        )

        public fun onActive(
            cameraCaptureSession: CameraCaptureSession2,
        )

        public fun onSurfacePrepared(
            cameraCaptureSession: CameraCaptureSession2,
        )
    }
}
