package unnamed

abstract class CloseableViewModel {
    val closeables: ClosableRegistry? = ClosableRegistry()

    /**
     * Adds an AutoCloseable to the ViewModel. All AutoCloseable objects added via
     * addCloseable() will be closed when the ViewModel is cleared.
     *
     * @param closeable the object which will be closed when the ViewModel is cleared. If an object
     * was added before with the same `key`, the previous one is closed. If the ViewModel is
     * already cleared, this object is closed at once.
     */
    public fun addCloseable(key: String, closeable: AutoCloseable) {
        if (closeables != null) {
            // Once cleared, nothing would close a stored object later, so a late addition is
            // closed at once instead of being stored.
            if (closeables.closed) {
                ClosableRegistry.closeQuietly(closeable)
                return
            }
            val previous = synchronized(closeables.lock) {
                closeables.entries.put(key, closeable)
            }
            // previous is the object replaced under the same key, if there was one. It is closed
            // after the lock is released.
            ClosableRegistry.closeQuietly(previous)
        }
    }

    /**
     * Called by [clear] after the added objects have been closed.
     */
    open fun onCleared() {}

    /**
     * Closes all added objects once, then calls [onCleared].
     */
    fun clear() {
        if (closeables != null && !closeables.closed) {
            // closed is set before the loops, so a second clear() skips closing. onCleared still
            // runs on every call.
            closeables.closed = true
            synchronized(closeables.lock) {
                for (e in closeables.entries.values) {
                    ClosableRegistry.closeQuietly(e)
                }
                for (closeable in closeables.keys) {
                    ClosableRegistry.closeQuietly(closeable as? AutoCloseable)
                }
                closeables.keys.clear()
            }
        }
        onCleared()
    }

    /**
     * Returns the [AutoCloseable] that was previously added via [addCloseable],
     * or `null` if there was no [AutoCloseable] of the given `key`.
     * @param key the key of [AutoCloseable]
     * @param <T> the type of [AutoCloseable]
     * @return the [AutoCloseable] or `null` if the [AutoCloseable] was not added.
     */
    fun <T : AutoCloseable?> getCloseable(key: String): T? {
        // With no registry there is nothing to look up. The cast below is unchecked, so asking for
        // the wrong T only fails where the caller uses the result.
        if (closeables == null) return null
        @Suppress("UNCHECKED_CAST")
        return synchronized(closeables.lock) { closeables.entries[key] } as T?
    }
}
