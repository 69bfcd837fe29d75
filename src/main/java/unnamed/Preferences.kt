package unnamed

/**
 * A set of preference values, each looked up by its [Key].
 *
 * @see Key
 * @see TypeMarker
 */
abstract class Preferences {
  /**
   * Returns the value stored for the preference [key], or null if it is not set.
   *
   * @param key The key to retrieve.
   * @return The value associated with [key]
   */
  abstract operator fun <T> get(key: Key<T>): T?

  /**
   * Returns a map of all preferences.
   */
  abstract fun asMap(): Map<Key<out Any?>, Any?>

  /**
   * Key of a preference, identified by its name.
   */
  class Key<T> (val name: String) {
      // Keys are equal by name alone, so keys with different T but the same name match the same
      // entry.
      override fun equals(other: Any?) = other is Key<*> && name == other.name

      override fun hashCode(): Int {
          return name.hashCode()
      }

      override fun toString(): String = name
  }
  class TypeMarker<T>
}
