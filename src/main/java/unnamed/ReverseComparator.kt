package unnamed

/**
 * Provides natural ordering of [Comparable] objects in reverse.
 */
internal object ReverseComparator : Comparator<Comparable<Any>> {

    override fun compare(a: Comparable<Any>, b: Comparable<Any>): Int =
        b.compareTo(a)

    /**
     * Reversing the reverse ordering gives natural order.
     */
    override fun reversed(): Comparator<Comparable<Any>> =
        NaturalOrderComparator
}
