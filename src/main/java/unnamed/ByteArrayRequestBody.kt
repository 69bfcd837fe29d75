/*
 * Serves a fixed byte array as a request body, reporting its stored media type and length and
 * passing both to the sink when written.
 */
package unnamed

/**
 * Request body of raw data ByteArray.
 */
class ByteArrayRequestBody(@JvmField val contentType: MediaType, @JvmField val contentLength: Int, @JvmField val bytes: ByteArray) : RequestBody() {

    override fun contentLength(): Long = contentLength.toLong()

    override fun contentType(): MediaType = contentType

    override fun writeTo(sink: ByteSink2) {
        sink.writeBytesAt(contentLength, bytes)
    }
}
