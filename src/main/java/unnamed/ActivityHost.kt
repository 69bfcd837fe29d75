package unnamed

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView

/**
 * What the catalogue's screens ask of the activity that hosts them (NavigationActivity): the
 * screens it opens in the current tab or over it.
 */
interface ActivityHost {
    /** Opens the product listing whose filter view model is stored under [listingId]. */
    fun openListing(listingType: Int, listingId: String, title: String?, source: String)

    /** Opens the product's card over the current screen. */
    fun openProductInfo(product: ProductEntity, recommended: ArrayList<RecommendedProduct>?)

    /** Opens a brand's catalogue ([url] is its header picture). */
    fun openProductGrid(url: String, brandName: String, brandId: String, sharedView: View?, brandGender: String)

    /**
     * Opens the category screen of a catalogue section ("shopping", "catalog", "purchased", or
     * "deals" with the deal's id as [sectionId]); the views, when given, fly over to it.
     */
    fun showProductFilter(
        category: String,
        transitionUrl: String,
        imageView: AppCompatImageView?,
        titleView: AppCompatTextView?,
        titleText: String,
        descriptionView: AppCompatTextView?,
        descriptionText: String,
        sectionId: String,
        sectionType: String,
        gender: String,
        pathParams: String,
        dealsQuery: String,
        fromSearch: Boolean
    )

    /** Opens the search screen for the gender. */
    fun openSearch(gender: String?)

    /** Opens the barcode scanner. */
    fun openBarcodeScanner()

    /** Opens a link: in another app when one takes it, else in the in-app web view. */
    fun openLink(url: String, title: String)

    /** Closes the screen shown over the tabs (filters, sorting). */
    fun closeOverlay()

    // What the cart asks of it.

    fun openCheckout(authorizedUser: Boolean)

    /** 761 returns to the checkout after sign-in, 762 to the screen that asked. */
    fun openAuth(requestCode: Int)

    fun openCartProduct(product: ProductEntity)

    /** Adds the screen over the current tab's stack. */
    fun showFragment(fragment: BaseFragment)

    /** Opens the listing of a product list the cart recommends (by its id). */
    fun goToListingById(id: String?, title: String?, section: ListingSection)
}
