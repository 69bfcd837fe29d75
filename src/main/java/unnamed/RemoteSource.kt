/*
 * Sends suspending requests with a callback, observes by key, and resets.
 */
package unnamed

interface RemoteSource {
    suspend fun sendRequest(message: String, request: Request, callback: (Any?) -> Unit): Any?
    fun observe(key: String, observer: RequestListener): SomeObserver
    fun reset()
}
