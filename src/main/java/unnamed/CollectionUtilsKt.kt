package unnamed

/**
 * Returns an ArrayList of all elements.
 */
fun <T> arrayListOfItems(vararg elements: T): ArrayList<T> =
    if (elements.isEmpty()) ArrayList() else ArrayList<T>(ArrayCollection(elements, true))

/**
 * Returns the range of valid indices for the collection.
 */
fun Collection<*>.indicesOf(): IntRange = IntRange(0, size - 1)

/**
 * Returns the last index of the list.
 */
fun <T> List<T>.indexOfList(): Int = this.size - 1

/**
 * Returns a new [List] of given elements.
 */
fun <T> asFixedList(vararg elements: T): List<T> = if (elements.size > 0) elements.asList() else EmptyList

/**
 * Returns a List containing the specified [element] if it is not null, or returns an empty List if the [element] is null.
 */
fun <T : Any> listOfNotNullItem(element: T?): List<T> =
    if (element != null) listOfSingle(element) else EmptyList

/**
 * Returns an ArrayList of all elements.
 */
fun arrayListOfObjects(vararg elements: Any?): ArrayList<Any?> =
    if (elements.isEmpty()) ArrayList() else ArrayList(ArrayCollection(elements, true))

/**
 * Returns the empty list or a single-element list for sizes 0 and 1, otherwise the list itself.
 */
fun <T> List<T>.asReadOnly(): List<T> {
    // Size 0 and size 1 get new read-only lists. Larger lists return the receiver itself, so later
    // changes to it show through.
    return when (size) {
        0 -> EmptyList
        1 -> listOfSingle(this[0])
        else -> this
    }
}

/**
 * This always throws. Its Nothing return type lets callers use it where an expression is needed.
 */
fun throwIndexOverflow(): Nothing {
    throw ArithmeticException("Index overflow has happened.")
}
