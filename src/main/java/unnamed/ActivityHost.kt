package unnamed

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView

/**
 * The screens' way to the main activity's navigation (NavigationActivity): fragments reach it as
 * requireActivity() as ActivityHost. Screens open in the current tab, over it (overlays) or as a
 * tab's section.
 */
interface ActivityHost {
    // Tabs

    fun selectTab(position: Int)

    fun clearTabStack(position: Int)

    fun resetMainTab()

    fun resetCatalogTab()

    fun resetCartTab()

    fun resetFavoritesTab()

    fun resetProfileTab()

    fun openMainSection(path: String)

    fun navigateBack()

    fun closeOverlay()

    fun refreshState()

    // Catalogue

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

    fun openCategoryCollection(
        category: String,
        url: String,
        titleText: String,
        descriptionText: String,
        imageView: AppCompatImageView?,
        titleView: AppCompatTextView?,
        descriptionView: AppCompatTextView?
    )

    fun openProductGrid(url: String, brandName: String, brandId: String, sharedView: View?, brandGender: String)

    fun openBrandPage(url: String, cover: String, brandName: String, brandId: String)

    fun openBrands()

    /** Opens the product listing whose filter view model is stored under [listingId]. */
    fun openListing(listingType: Int, listingId: String, title: String?, source: String)

    fun openSimpleListing(title: String, sharedView: View?, listingViewModelId: String)

    fun openSorting(listingViewModelId: String)

    fun openFilters(filter: FilterEntity, listingViewModelId: String)

    fun openSearch(gender: String?)

    fun openBarcodeScanner()

    // Products and sellers

    fun openProductInfo(product: ProductEntity, recommended: ArrayList<RecommendedProduct>?)

    fun openPosition(positionId: String?)

    fun openAvailability(positionId: String, isReserve: Boolean)

    fun openSellerInfo(seller: SellerEntity)

    fun openSellerPage(seller: SellerEntity)

    fun openSellerCategories(seller: SellerEntity)

    fun openSellerReview(seller: SellerEntity, accountNumber: String, orderId: String)

    fun openSellerList()

    // Cart and checkout

    fun openCartProduct(product: ProductEntity)

    fun openCheckout(authorizedUser: Boolean)

    /** 761 returns to the checkout after sign-in, 762 to the screen that asked. */
    fun openAuth(requestCode: Int)

    fun openBankOffers(segments: ArrayList<DetailEntity>)

    // Favourites

    fun openFavoriteSection(
        section: String,
        imageView: AppCompatImageView,
        titleView: AppCompatTextView,
        descriptionView: AppCompatTextView,
        url: String,
        wishlistType: String
    )

    // Profile

    fun openProfileIfAbsent()

    fun openProfileSettings()

    fun openSettings()

    fun openPersonalData()

    fun openDeliveryAddresses()

    fun openPaymentMethods()

    fun openOrderDetails(orderId: String)

    fun openNotifications()

    fun openSupport()

    fun openAbout()

    fun openLegalInfo()

    fun openTextPage(urlPath: String, title: String)

    fun rateApp()

    /** A plain dialog with [title] and [message]. */
    fun showAlert(message: String, title: String)

    fun requestReview()

    // Loyalty

    fun openBonusCard()

    fun openBonusInfo()

    fun openBonusHistory()

    fun openCertificates()

    fun openReferralProgram()

    fun openLoyaltyPrompt(authorized: Boolean)

    // The promotion screens, each taking the promotion.

    fun openPromoMystery(promo: PromoParcel)

    fun openPromoCoupon(promo: PromoParcel)

    fun openPromoDiscount(promo: PromoParcel)

    fun openPromoChallenge(promo: PromoParcel)

    fun openPartnerMarket(promo: PromoParcel)

    // Web

    fun openWebSection(section: String?)

    fun openWebView(url: String, title: String, path: String?)

    fun openLink(url: String, title: String)

    fun openPopup()

    /** Adds the screen over the current tab's stack. */
    fun showFragment(fragment: BaseFragment)

    /** Opens the listing of a product list the cart recommends (by its id). */
    fun goToListingById(id: String?, title: String?, section: ListingSection)
}
