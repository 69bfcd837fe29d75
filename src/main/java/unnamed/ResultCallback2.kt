/*
 * Callback taking an encoded item; NoOpResultCallback ignores every result.
 */
package unnamed

interface ResultCallback2 {
    fun onResult(callback: EncodedItem)

    object NoOpResultCallback : ResultCallback2 {
        override fun onResult(callback: EncodedItem) = Unit
    }
}
