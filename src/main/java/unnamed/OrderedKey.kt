/*
 * Orders keys by major, then minor, so (1,5) comes before (2,0); key and value never affect the
 * order.
 */
package unnamed

class OrderedKey(
    val key: String,
    val value: String,
    val major: Int,
    val minor: Int,
) : Comparable<OrderedKey> {
    override fun compareTo(other: OrderedKey): Int {
        val majorDiff = this.major - other.major
        return if (majorDiff != 0) majorDiff else this.minor - other.minor
    }
}
