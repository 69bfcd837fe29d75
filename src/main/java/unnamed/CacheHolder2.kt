/*
 * Holds a concurrent map cache and an empty generic marker class.
 */
package unnamed

import java.util.concurrent.ConcurrentHashMap

class CacheHolder2 {
    @JvmField
    val cache = ConcurrentHashMap<Any, Any>(16)

    class Marker<T>
}
