/*
 * Holds a current CaptureRequestParams, takes more entries, closes, and restores from a map.
 */
package unnamed

interface PageBuffer {
    fun getCurrent(): CaptureRequestParams?

    fun setCurrent(element: CaptureRequestParams?)

    fun close()

    fun addEntry(entry: Map<*, Any>): Boolean
    fun addAll(elements: List<CaptureRequestParams>): Boolean

    fun restoreState(mediaList: LinkedHashMap<*, *>)
}
