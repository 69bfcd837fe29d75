package unnamed

import androidx.fragment.app.Fragment

// The profile screen's taps on the main activity's navigation (ActivityHost), under the names the
// profile screen calls them.

/** Opens [item]'s partner (brand) offer; without an item nothing opens. */
fun ActivityHost.openBrand(item: LoyaltyEntityItem?) {
    if (item != null) openPartnerMarket(item)
}

/** Opens [item]'s challenge (the promotion a locked category unlocks); without an item nothing opens. */
fun ActivityHost.openCategory(item: LoyaltyEntityItem?) {
    if (item != null) openPromoChallenge(item)
}

/** The catalogue tab. */
fun ActivityHost.openCatalog() = selectTab(1)

/** The country and language are chosen in the settings. */
fun ActivityHost.switchCountry(fragment: Fragment) = openSettings()

/** The shopping bonuses lead to the catalogue. */
fun ActivityHost.openSortSheet(loyalty: Boolean) = openCatalog()

/** The certificates row. */
fun ActivityHost.createPhone() = openCertificates()

/** A legal page: [url] with its [title]. */
fun ActivityHost.openFilterSheet(url: String, title: String, brands: String?) = openLink(url, title)

/** The user's orders. */
fun ActivityHost.openOrders() = showFragment(OrdersFragment())

/** The favourites tab. */
fun ActivityHost.openFavorites() = selectTab(3)

/**
 * The profile section a link names (account/<section>, a push's "orders"): its screen opens over the
 * profile; "orders/<id>" opens that order.
 */
fun ActivityHost.openSection(path: String) {
    val parts = path.substringBefore('?').trim('/').split('/')
    when (parts[0]) {
        "orders" -> if (parts.size > 1) openOrderDetails(parts[1]) else openOrders()
        "personal-data" -> openPersonalData()
        "settings" -> openSettings()
        "addresses" -> openDeliveryAddresses()
        "payment-methods" -> openPaymentMethods()
        "support" -> openSupport()
        "about" -> openAbout()
        "info", "legal" -> openLegalInfo()
        "sellers" -> openSellerList()
    }
}
