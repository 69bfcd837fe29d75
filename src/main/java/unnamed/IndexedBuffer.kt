/*
 * Stores items and their running indexes behind a suspend lock, so only one append or snapshot
 * runs at a time. Only the newest index is kept, and earlier indexes are recomputed by counting
 * back from it.
 */
package unnamed

public class IndexedBuffer<T>  {
    @JvmField
    val items = ItemStorage<T>()
    @JvmField
    val mutex: SuspendLockImpl = CoroutineUtils.newSuspendLock()
    @JvmField
    var lastIndex = -1

    public suspend fun indexedSnapshot(): List<IndexedValue<StoredItem<T>>> {
        mutex.lock()
        return try {
            val bufferSnapshot = items.snapshot()
            // The last stored item carries lastIndex, earlier ones count down from it.
            val startIndex = lastIndex - bufferSnapshot.size + 1
            // With lastIndex 9 and three stored items, the snapshot indexes are 7, 8 and 9; this
            // matches the appended indexes only when they were consecutive.
            bufferSnapshot.mapIndexed { index, pair -> IndexedValue(startIndex + index, pair) }
        } finally {
            mutex.unlock(null)
        }
    }

    public suspend fun append(value: IndexedValue<StoredItem<T>>) {
        mutex.lock()
        try {
            // The index and the item are updated under the same lock, so a snapshot never sees one
            // without the other.
            lastIndex = value.index
            items.add(value.value)
        } finally {
            mutex.unlock(null)
        }
    }
}
