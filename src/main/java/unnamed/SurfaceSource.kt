/*
 * Exposes a timestamp, a readiness flag, request parameters and output surfaces keyed by
 * ExposureValue.
 */
package unnamed

import android.view.Surface

interface SurfaceSource : SessionHandle, ScopeResolver {

    val timestamp: Long

    val isReady: Boolean

    val renderState: CaptureRequestParams

    val surfaces: Map<ExposureValue, Surface>
}
