package unnamed

/**
 * Exposes a value source and a suspending call that takes a block from T to T and returns a T.
 */
interface StatefulFlow<T> {
    val flow: Source<T>
    suspend fun collectSafely(block: suspend (T) -> T): T
}
