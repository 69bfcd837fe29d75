package unnamed

/** Returns a [HashSet] holding the given elements. */
public fun <T> hashSetOf(vararg elements: T): HashSet<T> = elements.toCollection(HashSet(elements.size.createMapCapacity()))

/** Returns an insertion-ordered set holding the given elements. */
public fun <T> linkedSetOf(vararg elements: T): Set<T> = elements.toCollection(LinkedHashSet(elements.size.createMapCapacity()))
