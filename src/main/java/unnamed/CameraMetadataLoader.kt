/*
 * A suspending callable that fetches the metadata for one fixed camera id from the shared cache.
 */
package unnamed

internal class CameraMetadataLoader(
    private val cache: MetadataCache,
    private val cameraId: String
) {
    suspend operator fun invoke(): Any {
        return cache.getMetadata(cameraId)
    }
}
