package unnamed

import androidx.fragment.app.Fragment

// The profile screen's taps on the main activity's navigation (CatalogView), under the names the
// profile screen calls them.

/** Opens [item]'s brand; without an item nothing opens. */
fun CatalogView.openBrand(item: LoyaltyEntityItem?) {
    if (item != null) openBrand(item)
}

/** Opens [item]'s category; without an item nothing opens. */
fun CatalogView.openCategory(item: LoyaltyEntityItem?) {
    if (item != null) openCategory(item)
}

/** The country and language are chosen in the settings. */
fun CatalogView.switchCountry(fragment: Fragment) = openSettings()

/** The shopping bonuses lead to the catalogue. */
fun CatalogView.openSortSheet(loyalty: Boolean) = openCatalog()

/** Certificates are bought by a signed-in user. */
fun CatalogView.createPhone() = openLogin()
