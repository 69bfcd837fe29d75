package unnamed

/**
 * Iterable over the values held by a [ValueStore].
 */
abstract class IterableCollection<K: Any, V> : Iterable<V> {
  abstract fun getDelegate(): ValueStore<V>

  /**
   * Empty exactly when the delegate's size is zero; iteration also goes to the delegate.
   */
  fun isEmpty(): Boolean = getDelegate().size == 0

  final override fun iterator(): Iterator<V> = getDelegate().iterator()


  abstract class Descriptor<K, V, T : V>(
    val keyType: TypeRef<out K>, val index: Int
  )
}
