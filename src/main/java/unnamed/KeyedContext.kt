/*
 * Keeps one key/value entry on top of a parent map, so a chain of these acts as an immutable map
 * whose lookups run from the newest entry toward the root.
 */
package unnamed

internal class KeyedContext<K : Any>(
    @JvmField
    val key: Key<K>,
    @JvmField
    val value: K,
    @JvmField
    val parent: KeyedMap
) : KeyedMap() {

    override fun <T : Any> get(key: Key<T>): T? =
        if (key == this.key) {
            FragmentScopes.rawClass<T>(key).cast(value)
        } else {
            parent.get(key)
        }

    // Replaces any entry for the key; a null value only removes it.
    override fun <T : Any> withValue(key: Key<T>, value: T?): KeyedMap {
        var rest: KeyedMap = parent
        if (key != this.key) {
            // Strips the key from deeper in the chain; if the same parent instance comes back,
            // this node is reused rather than copied.
            val newParent = parent.withValue(key, null)
            rest = if (newParent !== parent) KeyedContext(
                this.key,
                this.value,
                newParent
            ) else this
        }
        return if (value != null) KeyedContext(key, value, rest) else rest
    }

    /**
     * Lists entries from oldest to newest and stops at the first parent that is not a
     * KeyedContext.
     */
    override fun toString(): String =
        generateSequence<KeyedContext<*>>(this) { it.parent as? KeyedContext<*> }
            .toList()
            .reversed()
            .joinToString(prefix = "{", postfix = "}") { "${it.key}=${it.value}" }
}
