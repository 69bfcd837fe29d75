/*
 * Iterates Int values from first toward last by step, yielding last itself as the final value.
 */
package unnamed

/** An iterator over a progression of values of type `Int`. */
class IntProgressionIterator(first: Int, last: Int, val step: Int) : IntIterator() {
    val end = last
    var pending = if (step > 0) first <= last else first >= last
    var next = if (pending) first else end

    override fun hasNext(): Boolean = pending

    override fun nextInt(): Int {
        val value = next
        // With first 1, last 5 and step 2, this returns 1 and then 3, and the third call returns 5
        // and clears pending.
        if (value == end) {
            if (pending) {
                pending = false
                return value
            }
            IterationErrors.noSuchElement()
            return 0
        }
        next += step
        return value
    }
}
