/*
 * Runs block, then calls c on each returned item with the deferred at the same index, so
 * deferredList must be at least as long.
 */
package unnamed

suspend fun <T> runOnSequentialList(
    block: suspend () -> List<ih1<T>>,
    deferredList: List<sx0<T>>
) {
    block().forEachIndexed { i, promise -> promise.c(deferredList[i]) }
}
