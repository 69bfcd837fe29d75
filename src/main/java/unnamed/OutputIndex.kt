/*
 * Equality and hashing follow only the wrapped index number.
 */
package unnamed

/** Type safe output index. */
class OutputIndex(val index: Int) {
    override fun equals(obj: Any?): Boolean {
        return obj is OutputIndex && index == obj.index
    }

    override fun hashCode(): Int {
        return Integer.hashCode(index)
    }

    override fun toString(): String {
        return prefixed(index, "Output-")
    }
}
