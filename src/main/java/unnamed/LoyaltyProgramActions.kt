package unnamed

// The loyalty programme screen's (LoyaltyProgramFragment) calls on the main activity's navigation
// (ActivityHost), under the names that screen calls them by; the promotions open their screens as
// the profile's promo sections do (ProfileCatalogActions).

/** A promotion's banner: its partner offer. */
fun ActivityHost.openBanner(item: LoyaltyEntityItem) = openBrand(item)

/** A promotion's section: its challenge. */
fun ActivityHost.openSection(item: LoyaltyEntityItem) = openCategory(item)

/** A promotion taken (once unlocked): its challenge, as the profile's unlocked categories. */
fun ActivityHost.addToCart(item: LoyaltyEntityItem) = openCategory(item)

/** A promotion's details: its discount. */
fun ActivityHost.openProductDetails(item: LoyaltyEntityItem) = openPromoDiscount(item)

/** A promotion's item: its mystery box. */
fun ActivityHost.openItem(item: LoyaltyEntityItem) = openPromoMystery(item)

/** The programme's menu: its information. */
fun ActivityHost.openMenu() = openBonusInfo()

/** Loads the main screen's state again. */
fun ActivityHost.reload() = refreshState()

/** Closes the screen shown over the tab. */
fun ActivityHost.clearCart() = closeOverlay()

// The main activity keeps no state of the screen's own: its empty, content and loading states
// change nothing there.

fun ActivityHost.showEmpty() {}

fun ActivityHost.showContent() {}

fun ActivityHost.showLoading() {}
