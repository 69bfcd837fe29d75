/*
 * A sequence that can also give a view of itself with its first n elements skipped.
 */
package unnamed

interface SkippableSequence<out T> : Sequence<T> {
    fun drop(n: Int): Sequence<T>
}
