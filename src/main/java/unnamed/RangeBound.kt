package unnamed

/**
 * One bound of a price range filter; 0 means the bound is not set. [displayValue] is the bound as
 * shown to the user, without a fraction part for whole amounts.
 */
class RangeBound(val value: Double) {
    constructor(value: Int) : this(value.toDouble())

    val displayValue: String
        get() = if (value % 1.0 == 0.0) value.toLong().toString() else value.toString()
}
