/*
 * Declares a Source that yields filter options, a nullable current filter and a nullable price
 * range.
 */
package unnamed

interface FilterSource : Source {

    fun getItems(): ArrayList<FilterOption>

    fun getCurrentFilter(): ClassId?

    fun getPriceRange(): PriceRange?
}
