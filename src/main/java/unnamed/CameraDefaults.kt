/*
 * Shared constants: a 320 by 240 preview size and a default ConfigSupplier.
 */
package unnamed

import android.util.Size

internal object CameraDefaults {
    @JvmField val PREVIEW_SIZE = Size(320, 240)
    @JvmField val DEFAULT_CONFIG = ConfigSupplier(false)
}
