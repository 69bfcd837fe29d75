/*
 * Maps deferrable surfaces to the ids their stream configs have in a surface cache. The cache and
 * the lookup table are both built on first use, and surfaces whose stream has no id are left out
 * of the table.
 */
package unnamed

import androidx.camera.core.impl.DeferrableSurface

class SurfaceSetMapper(
    val config: SurfaceConfig,
    val dispatcher: CameraThreads,
    val resolver: SurfaceResolver,
    val provider: SurfaceCacheProvider
) {

    val surfaceCache: SurfaceCache by lazy {
        provider.createSurfaceCache(config, dispatcher, resolver)
    }

    private val surfaceIds: Map<DeferrableSurface, ExposureValue> by lazy {
        config.surfaces.mapNotNull { (deferrable, streamConfig) ->
            surfaceCache.streamIdOf(streamConfig)?.let { deferrable to it }
        }.toMap()
    }

    fun mapSurfaces(deferrableSurfaces: List<DeferrableSurface>): LinkedHashSet<ExposureValue> {
        // Unknown surfaces are skipped; the result keeps input order and drops duplicates.
        return deferrableSurfaces.mapNotNullTo(LinkedHashSet()) { key -> surfaceIds[key] }
    }
}
