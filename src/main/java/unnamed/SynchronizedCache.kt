/*
 * Runs each lookup, membership check and get-or-create on the wrapped CacheStore under one lock,
 * so threads never interleave them.
 */
package unnamed

class SynchronizedCache(val cache: CacheStore) {
    val lock = Any()

    operator fun get(id: CacheKey): CacheEntry? = synchronized(lock) { cache.get(id) }

    fun contains(id: CacheKey): Boolean = synchronized(lock) { cache.entries.containsKey(id) }

    fun getOrCreate(id: CacheKey): CacheEntry = synchronized(lock) { cache.getOrCreate(id) }
}
