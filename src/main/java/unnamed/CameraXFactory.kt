/*
 * Builds a camera factory whose pipe setup waits behind a synchronized lazy, with one CameraStore
 * shared by every instance this provider creates.
 */
package unnamed

import android.content.Context
import androidx.camera.core.InitializationException

class CameraXFactory : CameraBackend.Provider {
    @JvmField
    val cacheStore: CameraStore = CameraStore()

    @Throws(InitializationException::class)
    override fun newInstance(
        context: Context,
        threadSettings: ThreadSettings,
        selector: CameraAvailability?,
        l: Long,
        i: CameraConfig?,
        b1: androidx.camera.core.internal.b
    ): PipeCameraFactory {
        // A value of -1 means no timeout; any other value, such as 500, becomes Timeout(500).
        val delayMs: Timeout? = if (l == -1L) null else Timeout(l)
        val lazyPipe: SyncLazy = Lazies.synchronizedLazy(PipeInitializer(this, context, threadSettings, delayMs))
        var cameraConfig = i
        // A null config is replaced with one built from an empty builder's options.
        if (cameraConfig == null) {
            val builder = CameraConfig.Builder()
            cameraConfig = CameraConfig(androidx.camera.core.impl.r.W(builder.options))
        }
        val cacheStore: CameraStore = this.cacheStore
        return PipeCameraFactory(lazyPipe, context, threadSettings, cacheStore, selector, b1, cameraConfig)
    }
}
