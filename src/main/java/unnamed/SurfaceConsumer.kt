/*
 * A ScopeResolver that can also be handed an Android Surface.
 */
package unnamed

import android.view.Surface

interface SurfaceConsumer : ScopeResolver {
    fun setSurface(surface: Surface)
}
