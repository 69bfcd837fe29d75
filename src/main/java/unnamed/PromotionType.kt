/*
 * Two promotion kinds, each carrying its name as its type string.
 */
package unnamed

enum class PromotionType(val type: String) {
    PLUS("PLUS"),
    TOP("TOP")
}
