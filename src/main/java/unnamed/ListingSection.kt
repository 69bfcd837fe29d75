package unnamed

/**
 * Where a product tile stands. The first six are horizontal rows, where a tile gets a fixed width;
 * the others are grids.
 */
enum class ListingSection {
    MY_INTERTOP,
    MY_INTERTOP_PRODUCT_DAY,
    MY_INTERTOP_WISHLIST,
    RECOMMENDED,
    SIMILAR_PRODUCTS,
    COLORS_PRODUCTS,
    CART_PRODUCTS,
    LISTING,
    WISHLIST;

    /** The section as a place of products in the analytics (its id is the section's name). */
    val analyticsData: ListPlaceAnalyticsData
        get() = ListPlaceAnalyticsData(label = name, id = name.lowercase())
}
