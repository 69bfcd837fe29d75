/*
 * Iteration contract with a suspending, untyped loadNext and a plain next.
 */
package unnamed

interface SuspendingIterator<E> {
    suspend fun loadNext(): Any?
    fun next(): E
}
