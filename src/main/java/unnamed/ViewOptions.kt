/*
 * Holds display flags for headers, footers, prices, ratings and badges plus an optional parent;
 * collapsed and expanded options default to that parent, and the init block copies the remaining
 * constructor arguments into read-only properties.
 */
package unnamed

class ViewOptions(
    val showHeader: Boolean = true,
    val showFooter: Boolean = true,
    val showPrices: Boolean = false,
    val showRatings: Boolean = false,
    val showBadges: Boolean = false,
    val parentOptions: ViewOptions? = null,
    isExpanded: Boolean = true,
    collapsedOptions: ViewOptions? = parentOptions,
    expandedOptions: ViewOptions? = parentOptions,
    isCompact: Boolean = false
) {
    val expandedOptions: ViewOptions?
    val collapsedOptions: ViewOptions?
    val isCompact: Boolean
    val isExpanded: Boolean

    companion object {
        /**
         * Preset that hides header and footer, with an all-defaults parent.
         */
        val withoutHeaderAndFooter: ViewOptions = ViewOptions(
            showHeader = false,
            showFooter = false,
            parentOptions = ViewOptions()
        )
    }

    init {
        this.isExpanded = isExpanded
        this.collapsedOptions = collapsedOptions
        this.expandedOptions = expandedOptions
        this.isCompact = isCompact
    }
}
