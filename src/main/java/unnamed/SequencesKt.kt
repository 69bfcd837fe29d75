package unnamed

/**
 * Returns a sequence containing all elements except first [n] elements.
 *
 * The operation is _intermediate_ and _stateless_.
 *
 * @param n the number of elements to drop.
 */
public fun <T> drop(sequence: Sequence<T>, n: Int): Sequence<T> {
    // Negative counts fail fast with IllegalArgumentException.
    require(n >= 0) { "Requested element count $n is less than zero." }
    return when {
        // Zero returns the same sequence; skippable sequences merge the drop instead of wrapping.
        n == 0 -> sequence
        sequence is SkippableSequence<T> -> sequence.drop(n)
        else -> DropSequence(sequence, n)
    }
}

/**
 * Returns a sequence containing only elements matching the given [predicate].
 *
 * The operation is _intermediate_ and _stateless_.
 */
public fun <T> filter(sequence: Sequence<T>, predicate: (T) -> Boolean): FilteringSequence<T> {
    // The boolean flag keeps matching elements; filterNot passes false to keep non-matching ones.
    return FilteringSequence(sequence, true, predicate)
}

/**
 * Returns a sequence containing only elements not matching the given [predicate].
 *
 * The operation is _intermediate_ and _stateless_.
 */
public fun <T> filterNot(sequence: Sequence<T>, predicate: (T) -> Boolean): FilteringSequence<T> {
    return FilteringSequence(sequence, false, predicate)
}

/**
 * Creates a string from all the elements separated using [separator].
 */
public fun <T> joinToString(sequence: Sequence<T>, separator: String): String {
    // No prefix, postfix or limit; elements use their own toString.
    return sequence.joinTo(StringBuilder(), separator).toString()
}

/**
 * Returns a sequence containing the results of applying the given [transform] function
 * to each element in the original sequence.
 *
 * The operation is _intermediate_ and _stateless_.
 */
public fun <T, R> map(sequence: Sequence<T>, transform: (T) -> R): TransformingSequence<T, R> {
    // Nothing runs until the result is iterated; transform runs once per element per pass.
    return TransformingSequence(sequence, transform)
}

/**
 * Returns a sequence containing the results of applying the given [transform] function
 * to each element in the original sequence.
 * Any `null` elements returned by the [transform] function are filtered out.
 *
 * The operation is _intermediate_ and _stateless_.
 */
@Suppress("UNCHECKED_CAST")
public fun <T, R: Any> mapNotNull(sequence: Sequence<T>, transform: (T) -> R?): FilteringSequence<R> {
    // The cast holds because every null has been filtered out.
    return filterNot(TransformingSequence(sequence, transform)) { it == null } as FilteringSequence<R>
}

/**
 * Returns a [List] containing all elements of this sequence.
 * The operation is _terminal_.
 */
public fun <T> toList(sequence: Sequence<T>): List<T> {
    // Zero or one element avoid an ArrayList: empty gives emptyList, one gives listOf.
    val iterator = sequence.iterator()
    if (!iterator.hasNext()) return emptyList()
    val element = iterator.next()
    if (!iterator.hasNext()) return listOf(element)
    val dst = ArrayList<T>()
    dst.add(element)
    while (iterator.hasNext()) dst.add(iterator.next())
    return dst
}
