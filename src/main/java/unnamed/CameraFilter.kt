/*
 * Tests whether a target matches; the shared NONE filter rejects every target, because its matches
 * always returns false.
 */
package unnamed

import androidx.camera.core.impl.u

public interface CameraFilter {

    public fun matches(target: u): Boolean

    public companion object {
        public val NONE: CameraFilter = object : CameraFilter {
            override fun matches(target: u): Boolean = false
        }
    }
}
