/*
 * Gives root and named child holders and starts fetches that report progress and a result.
 */
package unnamed

interface Repository {
    fun getRoot(): CaptureCallbackHolder
    fun getChild(name: String): CaptureCallbackHolder
    fun fetch(key: String, children: List<*>, pr: ProgressListener, cb: ResultCallback): FetchTask?
}
