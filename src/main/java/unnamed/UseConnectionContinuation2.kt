/*
 * Suspending wrapper that runs the stored block with the stored connection wrapper and returns
 * whatever the block returns.
 */
package unnamed

@DebugMetadata(
    methodName = "invokeSuspend",
    className = "androidx.room.coroutines.PassthroughConnectionPool\$useConnection\$2",
    sourceFile = "PassthroughConnectionPool.kt",
    lineNumbers = [59]
)
class UseConnectionContinuation2(
    private val block: suspend (Connection) -> Any?,
    private val connectionWrapper: ConnectionWrapper
) {
    suspend operator fun invoke(): Any? {
        return block.invoke(connectionWrapper)
    }
}
