/*
 * Declares non-suspending lookups of a payload and a CameraInfo by id.
 */
package unnamed

interface RemoteDataSource {
    fun fetchPayload(id: String, context: FetchContext): Any?
    fun fetchEntry(id: String): CameraInfo
}
