/*
 * Contract that callers use to query a camera capture session's lifecycle, switch its output on or
 * off, and offer it surfaces.
 */
package unnamed

import androidx.camera.core.impl.DeferrableSurface

interface CameraSessionController {

    fun setSessionCallback(callback: androidx.camera.core.impl.u.b)

    fun isStarted(): Boolean

    fun isClosed(): Boolean

    fun setMuted(muted: Boolean)

    fun setRepeating(repeating: Boolean)

    fun close()

    fun getCamera(): androidx.camera.core.e?

    fun offerSurface(surface: DeferrableSurface, config: androidx.camera.core.impl.u): Boolean
}
