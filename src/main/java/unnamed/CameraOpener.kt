package unnamed

import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraDevice
import android.hardware.camera2.CameraManager
import android.os.Build
import android.os.Trace

class CameraOpener(
    val managerProvider: ValueProvider<CameraManager>,
    val settings: CameraSettings,
) {

    /**
     * Opens the [CameraDevice] with the given id inside a trace section.
     *
     * @param cameraId the ID of the camera device to open.
     * @param callback which is notified of the camera device's state.
     * @throws CameraAccessException if the camera cannot be accessed.
     */
    @Throws(CameraAccessException::class)
    fun openCamera(cameraId: String, callback: CameraDevice.StateCallback): Unit? {
        val manager = managerProvider.get()
        Trace.beginSection("${cameraId.toCameraString()}#openCamera")
        try {
            // API 28 added an overload that takes an Executor; older releases only accept a
            // Handler for delivering the callback.
            if (Build.VERSION.SDK_INT >= 28) {
                return manager.openCamera(cameraId, settings.executor.value, callback)
            }
            manager.openCamera(cameraId, callback, settings.handler())
        } finally {
            // The trace section always ends, even when openCamera throws, so the section begun
            // above is never left open.
            Trace.endSection()
        }
        return Unit
    }
}
