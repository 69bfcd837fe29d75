/*
 * Compares two object arrays element by element, descending into nested object arrays and
 * comparing primitive arrays by content. deepEquals settles identity, nulls and length first, then
 * hands each pair that is neither identical nor null to elementsDiffer, which picks a comparison
 * from the runtime kinds of both elements.
 */
package unnamed

public open class ArrayUtils2 : ArrayUtilsBase {
    public constructor() : super(0)

    public constructor(i: Int) : super(0)

    public companion object {
        // Example: arrayOf(intArrayOf(1, 2)) and arrayOf(intArrayOf(1, 2)) are equal because the
        // inner IntArrays match by content, while arrays of different length return false before
        // any element is read.
        @JvmStatic
        public fun <T> deepEquals(a: Array<out T>?, b: Array<out T>?): Boolean {
            if (a === b) return true
            if (a == null || b == null) return false
            if (a.size != b.size) return false
            for (i in a.indices) {
                val actualValue = a[i]
                val expectedValue = b[i]

                if (actualValue === expectedValue) continue
                // Only one side being null counts as a difference; both null was already caught by
                // the identity check above.
                if (actualValue == null || expectedValue == null) return false
                if (elementsDiffer(actualValue, expectedValue)) return false
            }
            return true
        }

        // Branches are tried in order and both elements must be the same kind; an IntArray against
        // a LongArray falls to the else branch, where array equals is identity, so they differ.
        private fun elementsDiffer(actualElement: Any, expectedElem: Any): Boolean = when {
            actualElement is Array<*> && expectedElem is Array<*> -> !deepEquals(actualElement, expectedElem)
            actualElement is ByteArray && expectedElem is ByteArray -> !actualElement.contentEquals(expectedElem)
            actualElement is ShortArray && expectedElem is ShortArray -> !actualElement.contentEquals(expectedElem)
            actualElement is IntArray && expectedElem is IntArray -> !actualElement.contentEquals(expectedElem)
            actualElement is LongArray && expectedElem is LongArray -> !actualElement.contentEquals(expectedElem)
            actualElement is FloatArray && expectedElem is FloatArray -> !actualElement.contentEquals(expectedElem)
            actualElement is DoubleArray && expectedElem is DoubleArray -> !actualElement.contentEquals(expectedElem)
            actualElement is CharArray && expectedElem is CharArray -> !actualElement.contentEquals(expectedElem)
            actualElement is BooleanArray && expectedElem is BooleanArray ->
                !actualElement.contentEquals(expectedElem)
            // two wrappers of the same kind always count as equal, as do two empty collections; item
            // collections compare their items in order
            actualElement is ByteArrayWrapper && expectedElem is ByteArrayWrapper -> false
            actualElement is ShortArrayWrapper && expectedElem is ShortArrayWrapper -> false
            actualElement is EmptyCollection && expectedElem is EmptyCollection -> false
            actualElement is ItemCollection && expectedElem is ItemCollection -> actualElement.toList() != expectedElem.toList()
            else -> actualElement != expectedElem
        }
    }
}
