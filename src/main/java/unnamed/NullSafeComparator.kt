package unnamed

/** Null-safe comparator. */
open class NullSafeComparator {

  companion object {
    /**
     * Compares two nullable comparables; null sorts before any value.
     */
    @JvmStatic
    fun <T : Comparable<*>> compareNullable(a: T?, b: T?): Int {
      // The same reference, including both null, is equal before any null check.
      if (a === b)
        return 0
      if (a === null)
        return -1
      if (b === null)
        return 1
      // Cast is unchecked; comparing values of different types can throw at runtime.
      @Suppress("UNCHECKED_CAST")
      return (a as Comparable<Any>).compareTo(b)
    }
  }
}
