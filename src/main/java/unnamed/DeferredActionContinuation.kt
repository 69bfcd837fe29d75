/*
 * Invokes the suspending action on the item and returns its pending result unchanged.
 */
package unnamed

object DeferredActionContinuation {

    suspend fun run(
        action: suspend (MutableItem) -> PendingResult<Any?>,
        item: MutableItem
    ): PendingResult<Any?> {
        return action.invoke(item)
    }

}
