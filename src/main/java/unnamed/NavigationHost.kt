package unnamed

/** The main screen's tabs, in the order of its pager and bottom navigation. */
enum class NavigationHost {
    MAIN,
    CATALOG,
    CART,
    FAVORITES,
    PROFILE
}
