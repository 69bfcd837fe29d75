/*
 * Maps each index and iterator position onto the wrapped list instead of copying it.
 */
package unnamed

/**
 * Read-only view of [list] in reverse order.
 */
class ReadOnlyList<T>(val list: List<T>) : ListBase<T>(0) {

    override val size: Int
        get() = list.size

    override fun get(index: Int): T = list[index invert this]

    override fun iterator(): Iterator<T> {
        return listIterator()
    }

    override fun listIterator(): ListIterator<T> = listIterator(0)

    override fun listIterator(index: Int): ListIterator<T> = ReadOnlyListIterator(index)

    inner class ReadOnlyListIterator (index: Int) : ListIterator<T> {

        val delegate = list.listIterator(index.invertPosition(this@ReadOnlyList))

        // Moving forward here steps the wrapped iterator backward, and moving backward steps it
        // forward.
        override fun hasNext(): Boolean = delegate.hasPrevious()

        override fun hasPrevious(): Boolean = delegate.hasNext()

        override fun next(): T = delegate.previous()

        override fun nextIndex(): Int {
            // For example, with size 4 and a wrapped previousIndex of 3, nextIndex is 0.
            val previousIndex = delegate.previousIndex();
            return size - 1 - previousIndex;
        }

        override fun previous(): T = delegate.next()

        override fun previousIndex(): Int {
            val nextIndex = delegate.nextIndex()
            return size - 1 - nextIndex
        }

    }
}
