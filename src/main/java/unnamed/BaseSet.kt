/*
 * Abstract set that never stores its size; each read of size calls computeSize.
 */
package unnamed

abstract class BaseSet<E> : java.util.AbstractSet<E>, Set<E> {
    public constructor() : super() { }

    public constructor(i: Int) : this()

    abstract fun computeSize(): Int

    final override val size: Int
        get() {
            return computeSize()
        }
}
