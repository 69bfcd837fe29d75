/*
 * Holds one volatile value of type T and updates it atomically through a shared field updater
 * bound to field b. The trace object is fixed at construction. Writes go through setValue,
 * getAndSetValue or compareAndSet.
 */
package unnamed

import java.util.Objects
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

class AtomicValueRef<T>(@Volatile @JvmField var b: T, @JvmField val trace: bs6) {

    /**
     * Compares by identity. The loop retries only while the swap fails but b still holds o itself,
     * and it returns false as soon as b holds another object.
     */
    fun compareAndSet(o: T, o1: T): Boolean {
        var z: Boolean
        while (true) {
            val updater = fieldUpdater
            if (updater.compareAndSet(this, o, o1)) {
                z = true
                break
            }

            if (updater.get(this) !== o) {
                z = false
                break
            }
        }

        if (z) {
            val trace = this.trace
            if (trace !== bs6.a.a) {
                Objects.toString(o)
                Objects.toString(o1)
            }
        }

        return z
    }

    fun getAndSetValue(o: T): T {
        val andSet = fieldUpdater.getAndSet(this, o)
        val trace = this.trace
        if (trace !== bs6.a.a) {
            Objects.toString(o)
            Objects.toString(andSet)
        }

        return andSet as T
    }

    fun setValue(value: T) {
        b = value
        val trace = this.trace
        if (trace !== bs6.a.a) {
            Objects.toString(value)
        }
    }

    override fun toString(): String {
        return b.toString()
    }

    companion object {
        @JvmField
        val fieldUpdater: AtomicReferenceFieldUpdater<AtomicValueRef<*>, Any?> =
            AtomicReferenceFieldUpdater.newUpdater(AtomicValueRef::class.java, Any::class.java, "b") as AtomicReferenceFieldUpdater<AtomicValueRef<*>, Any?>
    }
}
