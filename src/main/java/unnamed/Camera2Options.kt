/*
 * Wraps a Camera2 capture-request key in the c type, under a name built from the key, and copies a
 * config's entries into an insertion-ordered map keyed by capture-request key.
 */
package unnamed

import android.hardware.camera2.CaptureRequest

/**
 * Creates an option for a [CaptureRequest.Key], identified by the key's name.
 */
fun createOption(key: CaptureRequest.Key<*>): androidx.camera.core.impl.c<Any> {
    // For the key named "android.control.aeMode" the name becomes
    // "camera2.captureRequest.option.android.control.aeMode".
    val token = "camera2.captureRequest.option.${key.name}"
    return androidx.camera.core.impl.c(token, Any::class.java, key)
}

fun toRequestMap(config: androidx.camera.core.impl.i): LinkedHashMap<CaptureRequest.Key<*>, Any> {
    val bundle = LinkedHashMap<CaptureRequest.Key<*>, Any>()
    return bundle.apply {
        // Elements whose c() is not a CaptureRequest.Key are skipped, and a key whose b() lookup
        // is null stays out of the map.
        config.e().forEach { option ->
            val key = option.c() as? CaptureRequest.Key<*> ?: return@forEach
            val values = config.b(option)
            if (values != null) {
                bundle[key] = values
            }
        }
    }
}
