/*
 * Holds the storage key built by formatting the word Data.
 */
package unnamed

object StorageKeys {
    @JvmField
    val dataKey: String = KeyFormatter.format("Data")
}
