/*
 * Two detail levels, each carrying the lowercase string label it maps to.
 */
package unnamed

enum class DetailLevel(val label: String) {
    BASE("base"),
    EXTENDED("extended")
}
