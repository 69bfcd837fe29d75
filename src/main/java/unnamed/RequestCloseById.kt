/*
 * Request naming a request id with a pending result; toString formats the id through MetadataKey.
 */
package unnamed

class RequestCloseById(val requestId: String) : BaseRequest() {
    val result = PendingResult<Any?>()

    override fun toString(): String = "RequestCloseById(${MetadataKey.format(requestId)})"
}
