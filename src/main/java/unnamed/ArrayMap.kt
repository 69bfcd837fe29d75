/*
 * Implements MutableMap on top of index-addressed storage inherited from ArrayMapBase, reading and
 * removing entries through count, keyAt, valueAt, indexOfKey, indexOfValue and removeAt. The
 * entry, key and value views are built on first access and cached in nullable fields, so later
 * reads of entries, keys or values return the same object. Views and iterators keep no copy of the
 * data; every call reads the outer map's current count and index accessors. The bulk key helpers
 * serve both the map and its KeySet, and loops that remove while walking indices either run
 * backwards or step the index back after each removeAt.
 */
package unnamed

/**
 * Мапа на основі [ArrayMapBase]. Набори [keys], [entries] та колекція [values]
 * є представленнями цієї мапи, тому зміни в них змінюють і саму мапу.
 */
open class ArrayMap<K, V> : ArrayMapBase<K, V>, MutableMap<K, V> {

    constructor()

    constructor(capacity: Int) : super(capacity)

    /**
     * Starts at capacity 0 and copies the given map only when it is non-null, so a null argument
     * yields an empty map.
     */
    constructor(map: ArrayMap<K, V>?) : super(0) {
        map?.let(::copyFrom)
    }

    /**
     * Created by the first read of entries and reused afterwards; keySetCache and
     * valueCollectionCache follow the same pattern.
     */
    private var entrySetCache: EntrySet? = null

    override val entries: MutableSet<MutableMap.MutableEntry<K, V>>
        get() = entrySetCache ?: EntrySet().also { entrySetCache = it }

    private var keySetCache: KeySet? = null

    override val keys: MutableSet<K>
        get() = keySetCache ?: KeySet().also { keySetCache = it }

    /**
     * Returns false at the first key the base lookup does not find and true for an empty
     * collection; the cast to K is unchecked and does not test the type at runtime.
     */
    @Suppress("UNCHECKED_CAST")
    fun containsAllKeys(keys: Collection<*>): Boolean {
        for (key in keys) {
            if (!super.containsKey(key as K)) return false
        }

        return true
    }

    /**
     * Reports a change by comparing count before and after, so absent or repeated keys add
     * nothing: with keys a, b, c present, removing [a, a, z] drops count from 3 to 2 and returns
     * true.
     */
    @Suppress("UNCHECKED_CAST")
    fun removeAllKeys(keys: Collection<*>): Boolean {
        val oldSize = count

        keys.forEach { key ->
            super.remove(key as K)
        }

        return oldSize != count
    }

    /**
     * Walks from the last index down to 0, so the lower indices still to be visited are not
     * disturbed by removeAt at the current position.
     */
    fun retainAllKeys(keys: Collection<*>): Boolean {
        val oldSize = count

        for (index in oldSize - 1 downTo 0) {
            if (!keys.contains(keyAt(index))) {
                removeAt(index)
            }
        }

        return oldSize != count
    }


    /**
     * Requests capacity count + from.size before putting entries one by one; keys already present
     * are counted too, so 3 entries plus a 2-entry map sharing one key request 5 for a final size
     * of 4.
     */
    override fun putAll(from: Map<out K, V>) {
        ensureCapacity(count + from.size)
        from.forEach { entry ->
            put(entry.key, entry.value)
        }
    }

    private var valueCollectionCache: ValueCollection? = null
    override val values: MutableCollection<V>
        get() = valueCollectionCache ?: ValueCollection().also { valueCollectionCache = it }

    /**
     * AbstractSet supplies contains, equality and bulk operations by walking this iterator; size
     * reads the live count.
     */
    inner class EntrySet() : java.util.AbstractSet<MutableMap.MutableEntry<K, V>>() {
        override val size: Int
            get() = count

        override fun iterator(): MutableIterator<MutableMap.MutableEntry<K, V>> = MapEntryIterator()
    }

    /**
     * Supports lookup, removal and clear against the outer map, but add and addAll always throw
     * UnsupportedOperationException.
     */
    inner class KeySet() : MutableSet<K> {
        override val size: Int
            get() = count

        override fun add(element: K): Boolean = throw UnsupportedOperationException()

        override fun addAll(elements: Collection<K>): Boolean = throw UnsupportedOperationException()

        override fun clear() {
            this@ArrayMap.clear()
        }

        override fun contains(element: K): Boolean = containsKey(element)

        override fun containsAll(elements: Collection<K>): Boolean = containsAllKeys(elements)

        /**
         * Equal to any Set of the same size whose elements are all keys here; a ClassCastException
         * or NullPointerException raised during the check counts as not equal.
         */
        override fun equals(other: Any?): Boolean {
            return if (this === other) true
            else if (other !is Set<*>) false
            else try {
                count == other.size && containsAllKeys(other as Set<K>)
            } catch (th: NullPointerException) {
                false
            } catch (th: ClassCastException) {
                false
            }
        }

        /**
         * Sums key hash codes with 0 for null, the Set hash rule, so it matches any other set
         * holding the same keys.
         */
        override fun hashCode(): Int {
            var hash = 0

            for (index in count - 1 downTo 0) {
                val key = keyAt(index)
                hash += key?.hashCode() ?: 0
            }

            return hash
        }

        override fun isEmpty(): Boolean = this@ArrayMap.isEmpty()

        override fun iterator(): MutableIterator<K> = KeyIterator()

        /**
         * Removes only the slot found by indexOfKey and returns false, changing nothing, when the
         * key is absent.
         */
        override fun remove(element: K): Boolean {
            val index = indexOfKey(element)

            return if (index >= 0) {
                removeAt(index)
                true
            } else false
        }

        override fun removeAll(elements: Collection<K>): Boolean = removeAllKeys(elements)

        override fun retainAll(elements: Collection<K>): Boolean = retainAllKeys(elements)

        /**
         * Follows the Collection.toArray(T[]) pattern: a too-small array is replaced by a new one
         * of the same component type, otherwise keys fill it in place and the slot after the last
         * key is set to null; a 2-key map and a 5-slot array give keys at 0 and 1, null at 2,
         * slots 3 and 4 untouched.
         */
        @Suppress("UNCHECKED_CAST")
        fun <T> toArray(array: Array<T>): Array<T> {
            val mapSize = count
            val result = if (array.size < mapSize) {
                java.lang.reflect.Array.newInstance(array.javaClass.componentType, mapSize) as Array<T>
            } else {
                array
            }

            for (index in 0 until mapSize) {
                result[index] = keyAt(index) as T
            }

            if (result.size > mapSize) {
                (result as Array<Any?>)[mapSize] = null
            }

            return result
        }

        fun toArray(): Array<Any?> {
            val mapSize = count
            val result = arrayOfNulls<Any?>(mapSize)

            for (index in 0 until mapSize) {
                result[index] = keyAt(index)
            }

            return result
        }
    }

    /**
     * Values may repeat, so contains and remove act on the single index returned by indexOfValue,
     * and remove deletes one entry only.
     */
    inner class ValueCollection() : MutableCollection<V> {
        override val size: Int get() = count

        override fun add(element: V): Boolean = throw UnsupportedOperationException()

        override fun addAll(elements: Collection<V>): Boolean = throw UnsupportedOperationException()

        override fun clear() {
            this@ArrayMap.clear()
        }

        override fun contains(element: V): Boolean = indexOfValue(element) >= 0

        /**
         * Runs a separate indexOfValue lookup per element; an empty collection gives true.
         */
        override fun containsAll(elements: Collection<V>): Boolean {
            elements.forEach { element ->
                if (!contains(element)) return false
            }

            return true
        }

        override fun isEmpty(): Boolean = this@ArrayMap.isEmpty()

        override fun iterator(): MutableIterator<V> = ValueIterator()

        override fun remove(element: V): Boolean {
            val index = indexOfValue(element)

            return if (index >= 0) {
                removeAt(index)
                true
            } else false
        }

        /**
         * After each removeAt the index is stepped back and the local size shrunk, so the same
         * index is checked again and the loop stops at the new end: values [x, x, y] with elements
         * {x} remove at index 0 twice and then keep y.
         */
        override fun removeAll(elements: Collection<V>): Boolean {
            var isModified = false
            var size = count
            var index = 0

            while (index < size) {
                if (elements.contains(valueAt(index))) {
                    removeAt(index)
                    index--
                    size--
                    isModified = true
                }
                index++
            }

            return isModified
        }

        /**
         * Same walk as removeAll with the test inverted, removing each value not contained in
         * elements.
         */
        override fun retainAll(elements: Collection<V>): Boolean {
            var isModified = false
            var size = count
            var index = 0

            while (index < size) {
                if (!elements.contains(valueAt(index))) {
                    removeAt(index)
                    index--
                    size--
                    isModified = true
                }
                index++
            }

            return isModified
        }

        @Suppress("UNCHECKED_CAST")
        fun <T> toArray(array: Array<T>): Array<T> {
            val mapSize = count
            val result = if (array.size < mapSize) {
                java.lang.reflect.Array.newInstance(array.javaClass.componentType, mapSize) as Array<T>
            } else {
                array
            }

            for (index in 0 until mapSize) {
                result[index] = valueAt(index) as T
            }

            if (result.size > mapSize) {
                (result as Array<Any?>)[mapSize] = null
            }

            return result
        }

        fun toArray(): Array<Any?> {
            val mapSize = count
            val result = arrayOfNulls<Any?>(mapSize)

            for (index in 0 until mapSize) {
                result[index] = valueAt(index)
            }

            return result
        }
    }

    /**
     * Acts as both iterator and entry: next returns this same object, so an entry read is valid
     * only until the next call, and key, value, setValue, hashCode and equals throw
     * IllegalStateException before the first next or after remove.
     */
    inner class MapEntryIterator() : MutableMap.MutableEntry<K, V>,
        MutableIterator<MutableMap.MutableEntry<K, V>> {
        /**
         * Last index to visit, taken from count at creation and lowered by remove, so entries
         * added during iteration lie past it and are not visited.
         */
        var endIndex: Int = count - 1
        var currentIndex = -1
        var entryValid = false

        override val key: K
            get() = if (entryValid) {
                keyAt(currentIndex)
            } else {
                throw IllegalStateException("This container does not support retaining Map.Entry objects")
            }

        override val value: V
            get() = if (entryValid) {
                valueAt(currentIndex)
            } else {
                throw IllegalStateException("This container does not support retaining Map.Entry objects")
            }

        override fun hasNext(): Boolean = currentIndex < endIndex

        override fun hashCode(): Int =
            if (entryValid) {
                val key = keyAt(currentIndex)
                val value = valueAt(currentIndex)

                // Key hash xor value hash is the Map.Entry hash rule; for nullable K or V,
                // Kotlin's hashCode on null gives 0.
                key.hashCode() xor value.hashCode()
            } else {
                throw IllegalStateException("This container does not support retaining Map.Entry objects")
            }

        override fun equals(other: Any?): Boolean = if (entryValid) {
            other is MutableMap.MutableEntry<*, *> &&
                    other.key == keyAt(currentIndex) &&
                    other.value == valueAt(currentIndex)
        } else {
            throw IllegalStateException("This container does not support retaining Map.Entry objects")
        }

        override fun toString(): String = "$key=$value"

        override fun next(): MutableMap.MutableEntry<K, V> = if (hasNext()) {
            ++currentIndex
            entryValid = true
            this
        } else throw NoSuchElementException()

        /**
         * Steps currentIndex back after removing so that next lands on the same index again,
         * lowers endIndex by one, and clears entryValid so a second remove without next throws.
         */
        override fun remove() {
            if (entryValid) {
                removeAt(currentIndex--)
                endIndex--
                entryValid = false
            } else throw IllegalStateException()
        }

        override fun setValue(newValue: V): V =
            if (entryValid) {
                setValueAt(currentIndex, newValue)
            } else {
                throw IllegalStateException("This container does not support retaining Map.Entry objects")
            }

    }

    /**
     * Passes the count at creation to ArrayIterator and binds its index calls to this map's keys
     * and removeAt; ValueIterator does the same for values.
     */
    inner class KeyIterator() : ArrayIterator<K>(count) {
        override fun elementAt(index: Int): K = keyAt(index)

        override fun removeAt(index: Int) {
            this@ArrayMap.removeAt(index)
        }
    }

    inner class ValueIterator() : ArrayIterator<V>(count) {
        override fun elementAt(index: Int): V = valueAt(index)

        override fun removeAt(index: Int) {
            this@ArrayMap.removeAt(index)
        }
    }
}
