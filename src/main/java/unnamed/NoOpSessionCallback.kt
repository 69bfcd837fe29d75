/*
 * A CameraSessionController that does nothing: it reports neither started nor closed, refuses
 * every offered surface by returning false, has no camera and ignores every other call.
 */
package unnamed

import androidx.camera.core.impl.DeferrableSurface
import androidx.camera.core.impl.u

public class NoOpSessionCallback : CameraSessionController {
    override val isStarted: Boolean
        get() = false
    override val isClosed: Boolean
        get() = false

    override fun offerSurface(
        surface: DeferrableSurface,
        useCaseConfig: u,
    ): Boolean = false

    override fun setSessionCallback(builder: u.b) {}

    override fun setMuted(muted: Boolean) {}

    override fun setRepeating(repeating: Boolean) {}

    override val camera: androidx.camera.core.e?
        get() = null

    override fun close() {}
}
