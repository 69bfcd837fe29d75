/*
 * Calls the stored suspend function with the stored receiver and returns its result.
 */
package unnamed

class InlineCoroutine(
    private val function: suspend (Any?) -> Any?,
    private val receiver: Any?,
) {
    suspend operator fun invoke() = function(receiver)
}
