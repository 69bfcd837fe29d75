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
    WISHLIST
}
