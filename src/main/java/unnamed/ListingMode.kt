/*
 * Two listing modes, each carrying a display label string.
 */
package unnamed

enum class ListingMode(val label: String) {
  DEFAULT("Default"),
  PRODUCT_LISTING("ProductsListing"),
}
