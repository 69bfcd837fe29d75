/*
 * Iterator that yields exactly one item: hasNext stays true until next returns it, and later calls
 * to next throw.
 */
package unnamed

/**
 * 單個item的迭代器
 */
class SingleItemIterator<T>(val item: T) : Iterator<T> {
    var pending: Boolean = true

    override fun hasNext(): Boolean {
        return pending
    }

    override fun next(): T {
        if (pending) {
            pending = false;
            return item
        }
        throw NoSuchElementException();
    }
}
