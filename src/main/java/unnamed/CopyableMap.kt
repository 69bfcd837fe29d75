package unnamed

/**
 * A [MutableMap] with an extra [copy] operation.
 *
 * @param K the type of the keys in the map.
 * @param V the type of the values in the map.
 */
public interface CopyableMap<K, V> : MutableMap<K, V> {
    /**
     * Returns Any, so callers must cast the copy themselves.
     */
    public fun copy(): Any
}
