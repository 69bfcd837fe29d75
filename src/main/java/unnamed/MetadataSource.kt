/*
 * Supplies a string id and the camera metadata tied to it.
 */
package unnamed

interface MetadataSource {
    val id: String
    fun getMetadata(): CameraMetadataInfo
}
