/*
 * A read-only collection that always reports zero elements, so membership checks fail and
 * containsAll holds only for an empty argument.
 */
package unnamed

class EmptyCollection<E>() : Collection<E> {
    override val size: Int
        get() = 0

    override fun contains(element: E): Boolean {
        return false
    }

    override fun containsAll(elements: kotlin.collections.Collection<E>): Boolean {
        return elements.isEmpty()
    }

    override fun isEmpty(): Boolean {
        return true
    }

    override fun iterator(): kotlin.collections.Iterator<E> {
        return emptyList<E>().iterator()
    }

}
