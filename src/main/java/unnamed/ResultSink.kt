/*
 * Receiver interface for results, metadata and frames, with a nested error-code callback.
 */
package unnamed

interface ResultSink {
    fun onResult(result: ResultPayload)

    fun onMetadata(metadata: ResultMetadata)

    fun onFrame(frame: ResultFrame)

    interface ErrorCallback {
        fun onErrorCode(errorCode: Int)
    }
}
