/*
 * Declares the operations an implementing view must provide. These cover reloading and refresh
 * state, navigation and tab selection, opening detail cards and sheets, showing loading, empty,
 * error and dialog states, and changing the cart, favorites, filters and badges. Callers drive the
 * view only through these calls, and the interface itself holds no state and sets no call order.
 */
package unnamed

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView

interface CatalogView {
    fun refresh()
    fun setRefreshing(refreshing: Boolean)

    fun showMessage(message: String?)
    fun scrollToTop()

    // NAVIGATION
    fun openHome()
    fun openCatalog()
    fun openSettings()
    fun setTabIndex(index: Int)
    fun selectTab(index: Int)
    fun showTitle(title: String?)
    fun goBack()
    fun navigateUp()
    fun onRetry()
    fun reload()
    fun openMap()
    fun openLink(url: String)
    fun openUrl(url:String)
    fun openChat()

    // OPENING CARDS
    fun openCatalogItem(filter: FilterEntity, categoryId: String)
    fun openOrder(product: ProductEntity)
    fun openSection(item: LoyaltyEntityItem)
    fun openCategory(item: LoyaltyEntityItem)
    fun openLogin()

    /**
     * Kotlin default values declared here apply to every call made through this interface.
     * Overriding implementations inherit them and may not declare their own, so changing the view
     * or gender default changes what every caller that omits them gets.
     */
    fun openProductGrid(categoryId: String, categoryName: String, sort: String, view: View? = null, gender: String = Gender.WOMEN.value)
    fun openProductCard(item: SellerEntity)
    fun openFilters()
    fun openBrand(item: LoyaltyEntityItem)
    fun openFilterSheet(itemId: String,
                        url: String,
                        brands: String?)
    /**
     * sectionId has a default but comes before the required sectionName, so a caller can omit it
     * only by passing the later arguments by name. style falls back to "NONE" and expand to false
     * when left out.
     */
    fun showFilterCard(sectionId: String = SectionType.CATALOG.value,
                       sectionName: String,
                       image: AppCompatImageView? = null,
                       titleView: AppCompatTextView? = null,
                       subtitle: String,
                       countView: AppCompatTextView? = null,
                       itemId: String,
                       url: String,
                       brands: String,
                       cat: String,
                       order: String,
                       style: String = "NONE",
                       expand: Boolean = false)
    fun openBanner(item: LoyaltyEntityItem)
    fun openAction(item: LoyaltyEntityItem)

    fun openOrderDetails(item: SellerEntity, orderId: String, status: String)
    fun openWebPage(link: String, title: String, template: String, ref: String)

    fun openMenu()

    // SHOWING
    fun showLoading()
    fun showSuccess()
    fun showAlert(message: String, title: String)
    fun showDialog(message: String, title: String)
    fun dismissDialog()

    fun setLoadingVisible(visible: Boolean)

    /**
     * Unlike bindBrandItem, all three view parameters here are nullable, so an implementation must
     * cope with being called without them.
     */
    fun showBrandHeader(id: String,
                        extra: String,
                        url: String,
                        subtitle: String,
                        image: AppCompatImageView?,
                        titleView: AppCompatTextView?,
                        subtitleView: AppCompatTextView?)
    fun bindBrandItem(brandId: String,
                      image: AppCompatImageView,
                      titleView: AppCompatTextView,
                      subtitleView: AppCompatTextView,
                      title: String,
                      subtitle: String)
    fun showEmpty()
    fun showNoInternet()
    fun showNotice(id: Int, title: String, message: String?, sound: String)
    fun showProgressBar()
    fun hideProgressBar()
    fun setSubtitle(subtitle: String?)
    fun showToast(message: String)

    fun showContent()
    fun hideContent()

    /**
     * additionalItems may be null as well as empty, and an implementation must accept both.
     */
    fun  updateCartItems(item: ProductEntity, additionalItems: ArrayList<AdditionalItems>?)
    fun openCheckout()
    fun clearCart()

    fun setFavorite(id: String, flag: Boolean)
    fun addToCart(item: SellerEntity)
    fun removeFromCart(item: SellerEntity)
    fun clearFilters()
    fun setBadgeCount(count: Int)
    fun showBanners(data: ArrayList<DetailEntity>)
    fun openShareDialog(url: String, view: View?, message: String)

    fun openProfile()
    fun scrollList()
    fun dispose()

}
