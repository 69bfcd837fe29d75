/*
 * Supplies camera session data on demand, choosing what to build by kind. Kind 0 maps each surface
 * of the chosen session configs to a stream use case value. Any other kind returns the session's
 * surfaces, adding the postview surface when one is configured.
 */
package unnamed

import android.media.MediaCodec

import androidx.camera.core.impl.DeferrableSurface

import java.util.ArrayList
import java.util.Collections
import java.util.LinkedHashMap

class SurfaceSupplier(val source: SurfaceSource, val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                // Each pair contributes its primary config when sdrStreamEnabled is set, and its
                // secondary config otherwise.
                val sessionConfigs = source.pairs.map { pair -> if (source.sdrStreamEnabled) pair.primary else pair.secondary }

                val linkedHashMap = LinkedHashMap<DeferrableSurface, Any>()
                for (sessionConfig in sessionConfigs) {
                    val deferrableSurfaces = sessionConfig.surfaces
                    val captureConfig = sessionConfig.repeatingCaptureConfig
                    for (deferrableSurface in deferrableSurfaces) {
                        val options = captureConfig.implementationOptions
                        val streamUseCaseOption = CameraOptionKeys.STREAM_USE_CASE
                        // An explicit non-null use case option wins. Otherwise a surface whose
                        // container class is MediaCodec gets 1L and every other surface gets 0L. A
                        // surface seen twice keeps its first position in the map but takes the
                        // later value.
                        if (options.containsOption(streamUseCaseOption) && options.retrieveOption(streamUseCaseOption) != null) {
                            linkedHashMap.put(deferrableSurface, options.retrieveOption(streamUseCaseOption)!!)
                            continue
                        }
                        linkedHashMap.put(deferrableSurface, if (deferrableSurface.containerClass == MediaCodec::class.java) 1L else 0L)
                    }
                }

                return linkedHashMap
            }
            else -> {
                // Throws IllegalStateException unless the validating builder reports that it is
                // valid.
                check(source.validatingBuilder.isValid)
                val postviewOutputConfig = source.sessionConfig.postviewOutputConfig
                if (postviewOutputConfig != null) {
                    val newList = ArrayList<DeferrableSurface>()
                    newList.addAll(source.sessionConfig.surfaces)
                    newList.add(postviewOutputConfig.surface)
                    return Collections.unmodifiableList(newList)
                }
                return source.sessionConfig.surfaces
            }
        }
    }
}
