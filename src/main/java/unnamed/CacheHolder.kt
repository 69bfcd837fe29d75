/*
 * Pairs a public lock object with a private map and pending set.
 */
package unnamed

class CacheHolder {
    val lock = Any()
    private val map = mutableMapOf<Any, Any>()
    private val pending = mutableSetOf<Any>()
}
