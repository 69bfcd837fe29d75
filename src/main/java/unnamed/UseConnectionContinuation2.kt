package unnamed

@DebugMetadata(
    m = "invokeSuspend",
    c = "androidx.room.coroutines.PassthroughConnectionPool\$useConnection\$2",
    f = "PassthroughConnectionPool.kt",
    l = [59]
)
class UseConnectionContinuation2(
    private val block: suspend (Connection) -> Any?,
    private val connectionWrapper: ConnectionWrapper
) {
    suspend operator fun invoke(): Any? {
        // Runs the block with the wrapper and returns whatever it produces, possibly null.
        return block.invoke(connectionWrapper)
    }
}
