/*
 * Holds a value built from the RequestConfigurator class and a configurator name, and passes only
 * the CaptureRequest.Key entries of a map to a configurator.
 */
package unnamed

import android.hardware.camera2.CaptureRequest

@JvmField
val CAPTURE_REQUEST_KEY =
    androidx.camera.core.impl.i.a.a(
        RequestConfigurator::class.java,
        "camerax.core.appConfig.captureRequestConfigurator")

fun applyCaptureRequestOptions(configurator: RequestConfigurator, map: Map<Any, Any>) {
    val options = map.filterKeys { key: Any -> key is CaptureRequest.Key<*> }
    configurator.configure(options)
}
