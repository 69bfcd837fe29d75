/*
 * Forwards a mutable list's size and removeAt to the abstract computeSize and removeItem, and the
 * Int constructor discards its argument.
 */
package unnamed

abstract class SizedRemovableList<E>() : java.util.AbstractList<E>(), MutableList<E> {
    override fun removeAt(index: Int): E {
        return removeItem(index)
    }

    override val size: Int
        get() = computeSize()

    abstract fun getItem(index: Int): E
    abstract fun removeItem(index: Int): E
    abstract fun computeSize(): Int

    constructor(ignored: Int) : this()
}
